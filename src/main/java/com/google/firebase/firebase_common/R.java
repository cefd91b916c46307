package com.google.firebase.firebase_common;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130968901;
        public static final int fontProviderAuthority = 2130968903;
        public static final int fontProviderCerts = 2130968904;
        public static final int fontProviderFetchStrategy = 2130968905;
        public static final int fontProviderFetchTimeout = 2130968906;
        public static final int fontProviderPackage = 2130968907;
        public static final int fontProviderQuery = 2130968908;
        public static final int fontStyle = 2130968910;
        public static final int fontWeight = 2130968912;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034114;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100109;
        public static final int notification_icon_bg_color = 2131100110;
        public static final int notification_material_background_media_default_color = 2131100111;
        public static final int primary_text_default_material_dark = 2131100129;
        public static final int ripple_material_light = 2131100145;
        public static final int secondary_text_default_material_dark = 2131100155;
        public static final int secondary_text_default_material_light = 2131100156;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165384;
        public static final int compat_button_inset_vertical_material = 2131165385;
        public static final int compat_button_padding_horizontal_material = 2131165386;
        public static final int compat_button_padding_vertical_material = 2131165387;
        public static final int compat_control_corner_material = 2131165388;
        public static final int notification_action_icon_size = 2131165569;
        public static final int notification_action_text_size = 2131165570;
        public static final int notification_big_circle_margin = 2131165571;
        public static final int notification_content_margin_start = 2131165572;
        public static final int notification_large_icon_height = 2131165573;
        public static final int notification_large_icon_width = 2131165574;
        public static final int notification_main_column_padding_top = 2131165575;
        public static final int notification_media_narrow_margin = 2131165576;
        public static final int notification_right_icon_size = 2131165577;
        public static final int notification_right_side_padding_top = 2131165578;
        public static final int notification_small_icon_background_padding = 2131165579;
        public static final int notification_small_icon_size_as_large = 2131165580;
        public static final int notification_subtext_size = 2131165581;
        public static final int notification_top_pad = 2131165582;
        public static final int notification_top_pad_large_text = 2131165583;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231363;
        public static final int notification_bg = 2131231365;
        public static final int notification_bg_low = 2131231366;
        public static final int notification_bg_low_normal = 2131231367;
        public static final int notification_bg_low_pressed = 2131231368;
        public static final int notification_bg_normal = 2131231369;
        public static final int notification_bg_normal_pressed = 2131231370;
        public static final int notification_icon_background = 2131231371;
        public static final int notification_template_icon_bg = 2131231372;
        public static final int notification_template_icon_low_bg = 2131231373;
        public static final int notification_tile_bg = 2131231374;
        public static final int notify_panel_notification_icon_bg = 2131231375;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131427396;
        public static final int action_container = 2131427404;
        public static final int action_divider = 2131427406;
        public static final int action_image = 2131427407;
        public static final int action_text = 2131427418;
        public static final int actions = 2131427419;
        public static final int async = 2131427462;
        public static final int blocking = 2131427481;
        public static final int cancel_action = 2131427514;
        public static final int chronometer = 2131427574;
        public static final int end_padder = 2131427662;
        public static final int forever = 2131427714;
        public static final int icon = 2131427865;
        public static final int icon_group = 2131427866;
        public static final int info = 2131427878;
        public static final int italic = 2131427886;
        public static final int line1 = 2131427950;
        public static final int line3 = 2131427951;
        public static final int media_actions = 2131427983;
        public static final int normal = 2131428041;
        public static final int notification_background = 2131428042;
        public static final int notification_main_column = 2131428046;
        public static final int notification_main_column_container = 2131428047;
        public static final int right_icon = 2131428243;
        public static final int right_side = 2131428244;
        public static final int status_bar_latest_event_content = 2131428340;
        public static final int text = 2131428366;
        public static final int text2 = 2131428367;
        public static final int time = 2131428387;
        public static final int title = 2131428388;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131492878;
        public static final int google_play_services_version = 2131492890;
        public static final int status_bar_notification_info_maxnum = 2131492898;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131624142;
        public static final int notification_action_tombstone = 2131624143;
        public static final int notification_media_action = 2131624144;
        public static final int notification_media_cancel_action = 2131624145;
        public static final int notification_template_big_media = 2131624146;
        public static final int notification_template_big_media_custom = 2131624147;
        public static final int notification_template_big_media_narrow = 2131624148;
        public static final int notification_template_big_media_narrow_custom = 2131624149;
        public static final int notification_template_custom_big = 2131624150;
        public static final int notification_template_icon_group = 2131624151;
        public static final int notification_template_lines_media = 2131624152;
        public static final int notification_template_media = 2131624153;
        public static final int notification_template_media_custom = 2131624154;
        public static final int notification_template_part_chronometer = 2131624155;
        public static final int notification_template_part_time = 2131624156;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131951754;
        public static final int status_bar_notification_info_overflow = 2131952291;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017491;
        public static final int TextAppearance_Compat_Notification_Info = 2132017492;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2132017493;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017494;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017495;
        public static final int TextAppearance_Compat_Notification_Media = 2132017496;
        public static final int TextAppearance_Compat_Notification_Time = 2132017497;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2132017498;
        public static final int TextAppearance_Compat_Notification_Title = 2132017499;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2132017500;
        public static final int Widget_Compat_NotificationActionContainer = 2132017668;
        public static final int Widget_Compat_NotificationActionText = 2132017669;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {
                2130968903, 2130968904, 2130968905, 2130968906,
                2130968907, 2130968908
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143,
                16844144, 2130968901, 2130968910, 2130968911,
                2130968912, 2130969270
        };

        private styleable() {
        }
    }
}
