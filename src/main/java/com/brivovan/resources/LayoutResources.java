/*
 * Lists layout resource ids as int constants keyed by name. Every field except app_title is a
 * compile-time constant that the compiler copies into its callers. app_title is assigned in the
 * static block, so it is read from this class at run time, once class initialization has run that
 * block.
 */
package com.brivovan.resources;

public final class LayoutResources {
    /**
     * Values rise by one up to abc_simple_dropdown_hint, then jump. For example, 2130968600 is
     * followed by app_title's 2130968613 and then by 2130968655, so no id can be derived from the
     * fields next to it.
     */
    public static final int abc_action_bar_title_item = 2130968576;
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout = 2130968579;
    public static final int abc_action_menu_layout = 2130968580;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material = 2130968582;
    public static final int abc_activity_chooser_view = 2130968583;
    public static final int abc_activity_chooser_view_list_item = 2130968584;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material = 2130968586;
    public static final int abc_expanded_menu_layout = 2130968587;
    public static final int abc_list_menu_item_checkbox = 2130968588;
    public static final int abc_list_menu_item_icon = 2130968589;
    public static final int abc_list_menu_item_layout = 2130968590;
    public static final int abc_list_menu_item_radio = 2130968591;
    public static final int abc_popup_menu_item_layout = 2130968592;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple = 2130968594;
    public static final int abc_screen_simple_overlay_action_mode = 2130968595;
    public static final int abc_screen_toolbar = 2130968596;
    public static final int abc_search_dropdown_item_icons_2line = 2130968597;
    public static final int abc_search_view = 2130968598;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_simple_dropdown_hint = 2130968600;
    /**
     * Blank final whose one assignment is in the static block, so it cannot be used as a switch
     * case label.
     */
    public static final int app_title;
    public static final int notification_media_action = 2130968655;
    public static final int notification_media_cancel_action = 2130968656;
    public static final int notification_template_big_media = 2130968657;
    public static final int notification_template_big_media_narrow = 2130968658;
    public static final int notification_template_lines = 2130968659;
    public static final int notification_template_media = 2130968660;
    public static final int notification_template_part_chronometer = 2130968661;
    public static final int notification_template_part_time = 2130968662;
    public static final int select_dialog_item_material = 2130968668;
    public static final int select_dialog_multichoice_material = 2130968669;
    public static final int select_dialog_singlechoice_material = 2130968670;
    public static final int support_simple_spinner_dropdown_item = 2130968672;
    public static final int swipeback_layout = 2130968673;

    static {
        // Must assign app_title exactly once; removing this line leaves a blank final unassigned,
        // which is a compile error.
        app_title = 2130968613;
    }
}
