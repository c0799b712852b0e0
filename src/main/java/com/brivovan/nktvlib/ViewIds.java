/*
 * Holds view ids as public static final int fields, with no methods or shared state; callers read
 * a value by name. Fields initialized with a literal are compile-time constants that the compiler
 * copies into referring classes, so a changed value reaches those classes only once they are
 * recompiled. tabLayout and viewPager are blank finals set in the static initializer, so they are
 * read at run time and cannot be used as switch case labels. Declaration order often differs from
 * value order, so the last line of a group does not show its highest value.
 */
package com.brivovan.nktvlib;

/**
 * An aggregation of view ids.
 */
public final class ViewIds {
	public static final int action_bar_activity_content = 2131558400;
	public static final int action_bar_spinner = 2131558401;
	public static final int action_menu_divider = 2131558402;
	public static final int action_menu_presenter = 2131558403;
	public static final int home = 2131558404;
	/**
	 * progress_circular is 2131558406, so the run skips 2131558405 after home, and that value does
	 * not appear in this class.
	 */
	public static final int progress_circular = 2131558406;
	public static final int progress_horizontal = 2131558407;
	public static final int split_action_bar = 2131558408;
	public static final int up = 2131558409;
	/**
	 * This group covers 2131558478 through 2131558484, but decor_content_parent, declared last,
	 * holds 2131558481 from the middle of that run.
	 */
	public static final int action_bar_root = 2131558478;
	public static final int action_mode_bar_stub = 2131558479;
	public static final int action_mode_bar = 2131558480;
	public static final int action_bar_container = 2131558482;
	public static final int action_bar = 2131558483;
	public static final int action_context_bar = 2131558484;
	public static final int decor_content_parent = 2131558481;
	/**
	 * The entries from edit_query through select_dialog_listview count up by one from 2131558485
	 * to 2131558497.
	 */
	public static final int edit_query = 2131558485;
	public static final int search_bar = 2131558486;
	public static final int search_badge = 2131558487;
	public static final int search_button = 2131558488;
	public static final int search_edit_frame = 2131558489;
	public static final int search_mag_icon = 2131558490;
	public static final int search_plate = 2131558491;
	public static final int search_src_text = 2131558492;
	public static final int search_close_btn = 2131558493;
	public static final int submit_area = 2131558494;
	public static final int search_go_btn = 2131558495;
	public static final int search_voice_btn = 2131558496;
	public static final int select_dialog_listview = 2131558497;
	/**
	 * The entries from here through textSpacerNoButtons fill 2131558454 to 2131558473 without gaps
	 * but out of declaration order; for example, image is 2131558459 while icon, declared after
	 * it, is 2131558462.
	 */
	public static final int action_mode_close_button = 2131558456;
	public static final int activity_chooser_view_content = 2131558457;
	public static final int default_activity_button = 2131558460;
	public static final int expand_activities_button = 2131558458;
	public static final int image = 2131558459;
	public static final int icon = 2131558462;
	public static final int list_item = 2131558461;
	public static final int title = 2131558463;
	public static final int action_bar_title = 2131558454;
	public static final int action_bar_subtitle = 2131558455;
	public static final int alertTitle = 2131558467;
	public static final int title_template = 2131558466;
	public static final int buttonPanel = 2131558473;
	public static final int contentPanel = 2131558468;
	public static final int parentPanel = 2131558464;
	public static final int topPanel = 2131558465;
	public static final int custom = 2131558472;
	public static final int customPanel = 2131558471;
	public static final int scrollView = 2131558469;
	public static final int textSpacerNoButtons = 2131558470;
	public static final int checkbox = 2131558475;
	public static final int expanded_menu = 2131558474;
	public static final int radio = 2131558477;
	public static final int shortcut = 2131558476;
	/**
	 * The entries from media_actions through end_padder use each value from 2131558565 to
	 * 2131558577 exactly once, though not in declaration order.
	 */
	public static final int media_actions = 2131558568;
	public static final int cancel_action = 2131558566;
	public static final int status_bar_latest_event_content = 2131558567;
	public static final int action0 = 2131558565;
	public static final int action_divider = 2131558569;
	public static final int chronometer = 2131558572;
	public static final int line1 = 2131558570;
	public static final int time = 2131558571;
	public static final int line3 = 2131558574;
	public static final int text = 2131558575;
	public static final int text2 = 2131558573;
	public static final int info = 2131558576;
	public static final int end_padder = 2131558577;
	public static final int action_settings = 2131558591;
	public static final int swipe = 2131558590;
	public static final int headerBlock = 2131558531;
	public static final int blockFrame = 2131558530;
	public static final int containerBlock = 2131558532;
	public static final int left_image = 2131558521;
	public static final int right_image = 2131558522;
	/**
	 * These two blank finals are assigned in the static block; their values, 2131558534 and
	 * 2131558533, continue the run of 2131558530 to 2131558532 held by the block entries above.
	 */
	public static final int tabLayout;
	public static final int viewPager;
	public static final int end = 2131558411;
	public static final int beginning = 2131558425;
	public static final int middle = 2131558426;
	public static final int always = 2131558427;
	public static final int ifRoom = 2131558429;
	public static final int never = 2131558430;
	public static final int withText = 2131558431;
	public static final int collapseActionView = 2131558428;
	/**
	 * none, 2131558418, falls inside the run from 2131558413 to 2131558422 formed by the entries
	 * listed after it.
	 */
	public static final int none = 2131558418;
	public static final int tabMode = 2131558415;
	public static final int normal = 2131558414;
	public static final int listMode = 2131558413;
	public static final int disableHome = 2131558416;
	public static final int homeAsUp = 2131558417;
	public static final int showHome = 2131558420;
	public static final int showTitle = 2131558421;
	public static final int showCustom = 2131558419;
	public static final int useLogo = 2131558422;
	public static final int src_over = 2131558453;
	public static final int src_atop = 2131558451;
	public static final int src_in = 2131558452;
	public static final int multiply = 2131558449;
	public static final int screen = 2131558450;
	public static final int wrap_content = 2131558445;
	public static final int repeat = 2131558434;
	public static final int clamp = 2131558432;
	public static final int mirror = 2131558433;
	public static final int dropdown = 2131558436;
	public static final int dialog = 2131558435;
	public static final int all = 2131558437;
	public static final int bottom = 2131558438;
	public static final int left = 2131558439;
	public static final int right = 2131558440;

	static {
		// Runs once, when ViewIds is first initialized; each blank final above must be assigned
		// here exactly once, or the class fails to compile.
		tabLayout = 2131558534;
		viewPager = 2131558533;
	}
}
