/*
 * Lists animation resource ids as int constants keyed by name. Most fields are compile-time
 * constants, and the compiler copies their values into every class that reads them.
 * option_entry_from_top and option_leave_from_top are instead assigned in the static block. Code
 * that uses these two reads them from this class at run time.
 */
package com.brivovan.resources;

public final class AnimResources {
    /**
     * Values mostly rise by one from field to field but skip some numbers; for example, 2131034122
     * is skipped between abc_slide_out_top and fade. Never compute an id from a neighbouring
     * field.
     */
    public static final int abc_fade_in = 2131034112;
    public static final int abc_fade_out = 2131034113;
    public static final int abc_grow_fade_in_from_bottom = 2131034114;
    public static final int abc_popup_enter = 2131034115;
    public static final int abc_popup_exit = 2131034116;
    public static final int abc_shrink_fade_out_from_bottom = 2131034117;
    public static final int abc_slide_in_bottom = 2131034118;
    public static final int abc_slide_in_top = 2131034119;
    public static final int abc_slide_out_bottom = 2131034120;
    public static final int abc_slide_out_top = 2131034121;
    public static final int fade = 2131034123;
    public static final int fade_in_fast = 2131034124;
    public static final int fade_out_fast = 2131034125;
    public static final int hold = 2131034126;
    public static final int hyperspace_in = 2131034127;
    public static final int hyperspace_out = 2131034128;
    public static final int in_from_right = 2131034129;
    public static final int list_anim = 2131034130;
    public static final int no_anim = 2131034131;
    public static final int option_entry_from_bottom = 2131034132;
    /**
     * A blank final with no initializer here; the static block must assign it exactly once, or the
     * class does not compile.
     */
    public static final int option_entry_from_top;
    public static final int option_leave_from_bottom = 2131034134;
    /**
     * Like option_entry_from_top, its only value comes from the static block below.
     */
    public static final int option_leave_from_top;
    public static final int play_zoom_exit = 2131034136;
    public static final int popup_fade_in = 2131034139;
    public static final int popup_fade_out = 2131034140;
    public static final int popup_in = 2131034141;
    public static final int popup_out = 2131034142;
    public static final int push_down_in = 2131034143;
    public static final int push_down_out = 2131034144;
    public static final int push_left_in = 2131034145;
    public static final int push_left_out = 2131034146;
    public static final int push_right_out = 2131034147;
    public static final int push_up_in = 2131034148;
    public static final int push_up_out = 2131034149;
    public static final int scale_rotate = 2131034150;
    public static final int scale_translate = 2131034151;
    public static final int scale_translate_rotate = 2131034152;
    public static final int search_rotate_anima = 2131034153;
    public static final int slide_down_out = 2131034154;
    public static final int slide_left = 2131034155;
    public static final int slide_right = 2131034156;
    public static final int slide_up_in = 2131034157;
    public static final int translate_fade_in = 2131034158;
    public static final int translate_fade_out = 2131034159;
    public static final int unzoom_in = 2131034160;
    public static final int unzoom_out = 2131034161;
    public static final int wave_scale = 2131034162;
    public static final int zoom_enter = 2131034163;
    public static final int zoom_exit = 2131034164;
    public static final int zoomin = 2131034165;
    public static final int zoomout = 2131034166;

    static {
        // Reading either of these two fields from another class first initializes this class,
        // which reading a constant field does not do. Because they are not constant expressions,
        // they cannot be switch case labels, unlike the other fields.
        option_entry_from_top = 2131034133;
        option_leave_from_top = 2131034135;
    }
}
