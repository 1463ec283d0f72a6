package com.BELVIVIK.netcandroidapp;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int bounce = 2130771980;
    }

    public static final class color {
        private color() {}

        public static int alert = 2131034139;
        public static int black = 2131034146;
        public static int button_default = 2131034157;
        public static int button_pressed = 2131034160;
        public static int colorAccent = 2131034165;
        public static int colorPrimary = 2131034166;
        public static int colorPrimaryDark = 2131034167;
        public static int grey_100 = 2131034225;
        public static int grey_300 = 2131034226;
        public static int grey_400 = 2131034227;
        public static int grey_500 = 2131034228;
        public static int grey_600 = 2131034229;
        public static int grey_700 = 2131034230;
        public static int informative_message = 2131034233;
        public static int purple_200 = 2131034869;
        public static int purple_500 = 2131034870;
        public static int purple_700 = 2131034871;
        public static int success = 2131034878;
        public static int teal_200 = 2131034885;
        public static int teal_700 = 2131034886;
        public static int text_border_default = 2131034887;
        public static int text_border_selected = 2131034888;
        public static int toolbar_background = 2131034889;
        public static int toolbar_items = 2131034890;
        public static int warning = 2131034893;
        public static int white = 2131034894;
    }

    public static final class dimen {
        private dimen() {}

        public static int action_bar_height = 2131099729;
        public static int action_bar_text = 2131099730;
        public static int activity_button_border = 2131099731;
        public static int activity_button_height = 2131099732;
        public static int activity_button_radius = 2131099733;
        public static int activity_button_text_size = 2131099734;
        public static int activity_horizontal_margin = 2131099735;
        public static int activity_inter_group_separation = 2131099736;
        public static int activity_intra_group_separation = 2131099737;
        public static int activity_separation_large = 2131099738;
        public static int activity_separator_small = 2131099739;
        public static int activity_text_border = 2131099740;
        public static int activity_text_height = 2131099741;
        public static int activity_text_padding = 2131099742;
        public static int activity_text_radius = 2131099743;
        public static int activity_text_size_small = 2131099744;
        public static int activity_top_margin = 2131099745;
        public static int activity_vertical_margin = 2131099746;
        public static int box_inset_layout_padding = 2131099748;
        public static int fab_margin = 2131099813;
        public static int font_size_medium = 2131099817;
        public static int font_size_small = 2131099818;
        public static int font_size_very_small = 2131099819;
        public static int fragment_job_info_height = 2131099820;
        public static int inner_frame_layout_padding = 2131099828;
        public static int nav_header_height = 2131100447;
    }

    public static final class drawable {
        private drawable() {}

        public static int add = 2131165304;
        public static int button_default = 2131165315;
        public static int button_pressed = 2131165316;
        public static int button_selected = 2131165317;
        public static int button_selector = 2131165318;
        public static int button_success = 2131165319;
        public static int check_box_selector = 2131165320;
        public static int checked = 2131165321;
        public static int eye = 2131165346;
        public static int flagger_1024 = 2131165347;
        public static int ic_about = 2131165350;
        public static int ic_account_circle_white = 2131165351;
        public static int ic_account_circle_white1 = 2131165352;
        public static int ic_cancel_black = 2131165354;
        public static int ic_dashboard_black_24dp = 2131165357;
        public static int ic_home_black_24dp = 2131165358;
        public static int ic_launcher_background = 2131165360;
        public static int ic_launcher_foreground = 2131165361;
        public static int ic_menu_black = 2131165365;
        public static int ic_notifications_black_24dp = 2131165370;
        public static int ic_refresh = 2131165371;
        public static int ic_signout = 2131165373;
        public static int login_icon_background = 2131165374;
        public static int login_logo = 2131165375;
        public static int not_checked = 2131165436;
        public static int outline_traffic_black_18dp = 2131165449;
        public static int side_nav_bar = 2131165450;
        public static int sync = 2131165451;
        public static int text_border_default = 2131165453;
        public static int text_border_error = 2131165454;
        public static int text_border_selected = 2131165455;
        public static int text_border_selector = 2131165456;
    }

    public static final class id {
        private id() {}

        public static int NotificationBackButton = 2131230727;
        public static int NotificationButton = 2131230728;
        public static int NotificationClearButton = 2131230729;
        public static int NotificationsTable = 2131230730;
        public static int TodayButton = 2131230738;
        public static int TomorrowButton = 2131230739;
        public static int action_about = 2131230778;
        public static int action_refresh = 2131230795;
        public static int action_signout = 2131230796;
        public static int activity_notifications_button = 2131230800;
        public static int btnCallOffice3 = 2131230838;
        public static int btnTodayAcknowledge2 = 2131230839;
        public static int container = 2131230867;
        public static int guideline5 = 2131230968;
        public static int map = 2131231014;
        public static int mobile_navigation = 2131231044;
        public static int navigation_dashboard = 2131231085;
        public static int navigation_home = 2131231087;
        public static int navigation_notifications = 2131231088;
        public static int notifications_layout = 2131231100;
        public static int tableNotifications = 2131231221;
        public static int textDate2 = 2131231238;
        public static int text_dashboard = 2131231244;
        public static int text_home = 2131231245;
        public static int text_notifications = 2131231249;
        public static int todayAddressLabel = 2131231260;
        public static int todayAddressValue = 2131231261;
        public static int todayCityLabel = 2131231262;
        public static int todayCityValue = 2131231263;
        public static int todayJobLabel = 2131231264;
        public static int todayJobNameValue = 2131231265;
        public static int todayStartTimeLabel = 2131231266;
        public static int todayStartTimeValue = 2131231267;
        public static int todayStateLabel = 2131231268;
        public static int todayStateValue = 2131231269;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427357;
        public static int activity_maps = 2131427358;
        public static int activity_notification_display = 2131427359;
        public static int activity_notification_view = 2131427360;
        public static int fragment_dashboard = 2131427384;
        public static int fragment_home = 2131427385;
        public static int fragment_notifications = 2131427386;
    }

    public static final class menu {
        private menu() {}

        public static int bottom_nav_menu = 2131558400;
        public static int main_menu = 2131558402;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
        public static int login_icon = 2131623938;
        public static int login_icon_foreground = 2131623939;
        public static int login_icon_round = 2131623940;
    }

    public static final class navigation {
        private navigation() {}

        public static int mobile_navigation = 2131689473;
    }

    public static final class raw {
        private raw() {}

        public static int amplifyconfiguration = 2131820544;
    }

    public static final class string {
        private string() {}

        public static int AcknowledgeString = 2131886080;
        public static int AcknowledgedString = 2131886081;
        public static int AddressString = 2131886082;
        public static int AppNameString = 2131886083;
        public static int CallOfficeString = 2131886084;
        public static int CityString = 2131886085;
        public static int ConfirmLabel = 2131886086;
        public static int DateString = 2131886087;
        public static int Empty_String = 2131886088;
        public static int JobString = 2131886089;
        public static int Menu = 2131886090;
        public static int Notifications = 2131886091;
        public static int Password = 2131886092;
        public static int Please_Wait_Text = 2131886093;
        public static int StartTimeString = 2131886094;
        public static int StateString = 2131886095;
        public static int StringBack = 2131886096;
        public static int TodayAddressValue = 2131886097;
        public static int TodayCityValue = 2131886098;
        public static int TodayJobValue = 2131886099;
        public static int TodayStartTimeValue = 2131886100;
        public static int TodayStateValue = 2131886101;
        public static int Username = 2131886102;
        public static int a_confirmation_code_was_sent = 2131886103;
        public static int about = 2131886131;
        public static int aboutString = 2131886132;
        public static int about_label = 2131886133;
        public static int app_main_desc = 2131886136;
        public static int app_main_screen = 2131886137;
        public static int app_main_screen_title = 2131886138;
        public static int app_name = 2131886139;
        public static int btnRefresh = 2131886147;
        public static int btnSignOut = 2131886148;
        public static int cannot_be_empty = 2131886149;
        public static int clear = 2131886153;
        public static int confirm = 2131886173;
        public static int confirm_your_account = 2131886174;
        public static int confirmation_code = 2131886175;
        public static int default_notification_channel_id = 2131886179;
        public static int default_notification_channel_name = 2131886180;
        public static int default_web_client_id = 2131886181;
        public static int email = 2131886185;
        public static int enter_password = 2131886186;
        public static int enter_the_following_information_to_sign_up = 2131886187;
        public static int fcm_token = 2131886200;
        public static int firebase_database_url = 2131886205;
        public static int gcm_defaultSenderId = 2131886206;
        public static int google_api_key = 2131886207;
        public static int google_app_id = 2131886208;
        public static int google_crash_reporting_api_key = 2131886209;
        public static int google_maps_key = 2131886210;
        public static int google_storage_bucket = 2131886211;
        public static int hello_world = 2131886212;
        public static int login_cancelled = 2131886218;
        public static int more_info = 2131886260;
        public static int nav_drawer_close = 2131886325;
        public static int nav_drawer_open = 2131886326;
        public static int newjobnotificationtitle = 2131886327;
        public static int password = 2131886328;
        public static int phone_number = 2131886334;
        public static int pick_MFA = 2131886335;
        public static int please_enter_the_code_below_to_confirm_your_account = 2131886339;
        public static int project_id = 2131886340;
        public static int refreshString = 2131886341;
        public static int register_code = 2131886342;
        public static int resend_code = 2131886343;
        public static int sign_up = 2131886351;
        public static int signin_failed = 2131886352;
        public static int signoutString = 2131886353;
        public static int signup = 2131886354;
        public static int signupfailed = 2131886355;
        public static int title_activity_about_app = 2131886357;
        public static int title_activity_add_attribute = 2131886358;
        public static int title_activity_change_password = 2131886359;
        public static int title_activity_choose_mfa = 2131886360;
        public static int title_activity_device_settings = 2131886361;
        public static int title_activity_forgot_password = 2131886362;
        public static int title_activity_maps = 2131886363;
        public static int title_activity_mfa = 2131886364;
        public static int title_activity_new_password = 2131886365;
        public static int title_activity_notification_display = 2131886366;
        public static int title_activity_settings = 2131886367;
        public static int title_activity_sign_up_confirm = 2131886368;
        public static int title_activity_user = 2131886369;
        public static int title_activity_verify = 2131886370;
        public static int title_dashboard = 2131886371;
        public static int title_home = 2131886372;
        public static int title_monday = 2131886373;
        public static int title_notifications = 2131886374;
        public static int title_today = 2131886375;
        public static int title_tomorrow = 2131886376;
        public static int username = 2131886377;
        public static int you_are_signed_in = 2131886380;
    }

    public static final class style {
        private style() {}

        public static int AWSCognitoTheme = 2131951616;
        public static int AppActionBar = 2131951628;
        public static int AppNavigationBar = 2131951629;
        public static int AppTheme = 2131951630;
        public static int AppTheme_AppBarOverlay = 2131951631;
        public static int AppTheme_NoActionBar = 2131951632;
        public static int AppTheme_PopupOverlay = 2131951633;
        public static int TextViewLabel = 2131952152;
        public static int TextViewMessage = 2131952153;
        public static int Theme_NETCAndroidApp = 2131952256;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
    }
}
