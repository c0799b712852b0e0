/*
 * Holds drawable resource ids as public static final int fields, with no methods or shared state;
 * callers read a value by name. Fields initialized with a literal are compile-time constants, so
 * the Java compiler copies them into any class that refers to them, and a changed value reaches
 * those classes only once they are recompiled. selector_transparent is the exception: it is a
 * blank final set in the static initializer, so it is read at run time and cannot be used as a
 * switch case label.
 */
package com.brivovan.nktvlib;

/**
 * An aggregation of drawable resource ids.
 */
public final class DrawableIds {
	/**
	 * The abc_ entries count up by one per line from 2130837504 to 2130837562, so each value is
	 * the first one plus the entry's position in the run; abc_btn_check_material, the third entry,
	 * is 2130837504 + 2 = 2130837506.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
	public static final int abc_btn_borderless_material = 2130837505;
	public static final int abc_btn_check_material = 2130837506;
	public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
	public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
	public static final int abc_btn_default_mtrl_shape = 2130837509;
	public static final int abc_btn_radio_material = 2130837510;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
	public static final int abc_cab_background_internal_bg = 2130837517;
	public static final int abc_cab_background_top_material = 2130837518;
	public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
	public static final int abc_dialog_material_background_dark = 2130837520;
	public static final int abc_dialog_material_background_light = 2130837521;
	public static final int abc_edit_text_material = 2130837522;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
	public static final int abc_ic_clear_mtrl_alpha = 2130837524;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
	public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
	public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
	public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
	public static final int abc_item_background_holo_dark = 2130837535;
	public static final int abc_item_background_holo_light = 2130837536;
	public static final int abc_list_divider_mtrl_alpha = 2130837537;
	public static final int abc_list_focused_holo = 2130837538;
	public static final int abc_list_longpressed_holo = 2130837539;
	public static final int abc_list_pressed_holo_dark = 2130837540;
	public static final int abc_list_pressed_holo_light = 2130837541;
	public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
	public static final int abc_list_selector_background_transition_holo_light = 2130837543;
	public static final int abc_list_selector_disabled_holo_dark = 2130837544;
	public static final int abc_list_selector_disabled_holo_light = 2130837545;
	public static final int abc_list_selector_holo_dark = 2130837546;
	public static final int abc_list_selector_holo_light = 2130837547;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
	public static final int abc_popup_background_mtrl_mult = 2130837549;
	public static final int abc_ratingbar_full_material = 2130837550;
	public static final int abc_spinner_mtrl_am_alpha = 2130837551;
	public static final int abc_spinner_textfield_background_material = 2130837552;
	public static final int abc_switch_thumb_material = 2130837553;
	public static final int abc_switch_track_mtrl_alpha = 2130837554;
	public static final int abc_tab_indicator_material = 2130837555;
	public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
	public static final int abc_text_cursor_mtrl_alpha = 2130837557;
	public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
	public static final int abc_textfield_default_mtrl_alpha = 2130837559;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
	public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
	public static final int abc_textfield_search_material = 2130837562;
	/**
	 * The values jump from 2130837562 to 2130837625 here, and the five item_ entries then count up
	 * by one through 2130837629.
	 */
	public static final int item_bg_focus = 2130837625;
	public static final int item_focus = 2130837626;
	public static final int item_focus_2 = 2130837627;
	public static final int item_focus_new = 2130837628;
	public static final int item_nav_focused = 2130837629;
	/**
	 * Declaration order does not follow value order: this id, 2130837719, is the largest in the
	 * class, yet the player_ entries below it drop back to 2130837669 through 2130837676.
	 */
	public static final int notification_template_icon_bg = 2130837719;
	public static final int player_pop_bg = 2130837669;
	public static final int player_progress_primary_holo = 2130837670;
	public static final int player_progress_secondary_holo = 2130837671;
	public static final int player_progress_track_holo_dark = 2130837672;
	public static final int player_slider_disabled_holo = 2130837673;
	public static final int player_slider_focused_holo = 2130837674;
	public static final int player_slider_normal_holo = 2130837675;
	public static final int player_slider_pressed_holo = 2130837676;
	/**
	 * The scrubber_ pair, 2130837691 and 2130837692, is followed in value order by
	 * selector_transparent at 2130837693, which is set in the static block.
	 */
	public static final int scrubber_control_selector_holo = 2130837691;
	public static final int scrubber_progress_horizontal_holo_dark = 2130837692;


	/**
	 * Declared without an initializer, this blank final must be assigned exactly once in the
	 * static block below; dropping that assignment or adding a second one is a compile error.
	 */
	public static final int selector_transparent;
	/**
	 * The shadow_ ids are consecutive, 2130837696 through 2130837698; 2130837694 and 2130837695 do
	 * not appear in this class.
	 */
	public static final int shadow_bottom=  2130837696;
	public static final int shadow_left =  2130837697;
	public static final int shadow_right =  2130837698;




	public static final int tab_text_selector =  2130837704;

	static {
		// Runs once, when the class is first initialized, so reading selector_transparent from
		// other code triggers that initialization, unlike the literal fields whose values are
		// already copied into the reader.
		selector_transparent = 2130837693;
	}
}
