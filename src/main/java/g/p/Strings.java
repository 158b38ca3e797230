/*
 * Holds a flat table of named int constants that other code reads by static field access. The
 * class has no methods and no instance state. Most values are fixed in their declarations, but
 * four get theirs from a static initializer, which changes how they are compiled.
 */
package g.p;

/**
 * Declared final so it cannot be subclassed; no field refers to another.
 */
public final class Strings {
    /**
     * Values from here to lb_playback_time_separator run one apart, from 2131886584 to 2131886617.
     * Each is a constant expression that javac copies into calling classes, so changing one means
     * those classes must be recompiled.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131886584;
    public static final int lb_control_display_rewind_multiplier = 2131886585;
    public static final int lb_guidedaction_continue_title = 2131886586;
    public static final int lb_guidedaction_finish_title = 2131886587;
    public static final int lb_media_player_error = 2131886588;
    public static final int lb_navigation_menu_contentDescription = 2131886589;
    public static final int lb_onboarding_accessibility_next = 2131886590;
    public static final int lb_onboarding_get_started = 2131886591;
    public static final int lb_playback_controls_closed_captioning_disable = 2131886592;
    public static final int lb_playback_controls_closed_captioning_enable = 2131886593;
    public static final int lb_playback_controls_fast_forward = 2131886594;
    public static final int lb_playback_controls_fast_forward_multiplier = 2131886595;
    public static final int lb_playback_controls_hidden = 2131886596;
    public static final int lb_playback_controls_high_quality_disable = 2131886597;
    public static final int lb_playback_controls_high_quality_enable = 2131886598;
    public static final int lb_playback_controls_more_actions = 2131886599;
    public static final int lb_playback_controls_pause = 2131886600;
    public static final int lb_playback_controls_picture_in_picture = 2131886601;
    public static final int lb_playback_controls_play = 2131886602;
    public static final int lb_playback_controls_repeat_all = 2131886603;
    public static final int lb_playback_controls_repeat_none = 2131886604;
    public static final int lb_playback_controls_repeat_one = 2131886605;
    public static final int lb_playback_controls_rewind = 2131886606;
    public static final int lb_playback_controls_rewind_multiplier = 2131886607;
    public static final int lb_playback_controls_shown = 2131886608;
    public static final int lb_playback_controls_shuffle_disable = 2131886609;
    public static final int lb_playback_controls_shuffle_enable = 2131886610;
    public static final int lb_playback_controls_skip_next = 2131886611;
    public static final int lb_playback_controls_skip_previous = 2131886612;
    public static final int lb_playback_controls_thumb_down = 2131886613;
    public static final int lb_playback_controls_thumb_down_outline = 2131886614;
    public static final int lb_playback_controls_thumb_up = 2131886615;
    public static final int lb_playback_controls_thumb_up_outline = 2131886616;
    public static final int lb_playback_time_separator = 2131886617;

    static {
        // The sequence continues here at 2131886618. Assigning these blank finals by simple name
        // before their declarations is legal Java, and each must be assigned exactly once in this
        // block or compilation fails.
        lb_search_bar_hint = 2131886618;
        lb_search_bar_hint_speech = 2131886619;
        lb_search_bar_hint_with_title = 2131886620;
        lb_search_bar_hint_with_title_speech = 2131886621;
    }

    /**
     * Having no initializer, these four are not compile-time constants. Callers read them at run
     * time after class initialization, and they cannot serve as switch case labels.
     */
    public static final int lb_search_bar_hint;
    public static final int lb_search_bar_hint_speech;
    public static final int lb_search_bar_hint_with_title;
    public static final int lb_search_bar_hint_with_title_speech;
    /**
     * These last two leave the sequence: 2131886847 is 226 past 2131886621, and 2131887099 is 478
     * past it.
     */
    public static final int orb_search_action = 2131886847;
    public static final int status_bar_notification_info_overflow = 2131887099;
}
