package com.va.mundodocaminhao;

public final class R {
    private R() {}

    public static final class anim {
        public static final int pulse = 2130772012;
        private anim() {}
    }

    public static final class color {
        public static final int amber = 2131034139;
        public static final int background_launch = 2131034144;
        public static final int background_telas = 2131034147;
        public static final int black = 2131034148;
        public static final int black_trans80 = 2131034149;
        public static final int blue = 2131034150;
        public static final int blue_grey = 2131034151;
        public static final int colorAccent = 2131034166;
        public static final int colorPrimary = 2131034167;
        public static final int colorPrimaryDark = 2131034168;
        public static final int cyan = 2131034180;
        public static final int deep_orange = 2131034181;
        public static final int deep_purple = 2131034182;
        public static final int diverColor = 2131034225;
        public static final int gray = 2131034230;
        public static final int gray200 = 2131034231;
        public static final int gray300 = 2131034232;
        public static final int gray50 = 2131034233;
        public static final int green = 2131034234;
        public static final int green300 = 2131034235;
        public static final int green50 = 2131034236;
        public static final int green_button = 2131034237;
        public static final int ic_launcher_background = 2131034240;
        public static final int indigo = 2131034241;
        public static final int light_blue = 2131034242;
        public static final int light_green = 2131034243;
        public static final int lime = 2131034244;
        public static final int menu_line = 2131035015;
        public static final int nav_background = 2131035071;
        public static final int nav_text = 2131035072;
        public static final int orange = 2131035075;
        public static final int pink = 2131035076;
        public static final int purple = 2131035085;
        public static final int red = 2131035086;
        public static final int red500 = 2131035087;
        public static final int red_black = 2131035088;
        public static final int teal = 2131035101;
        public static final int teal100 = 2131035102;
        public static final int white = 2131035105;
        public static final int yellow = 2131035106;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int fab_margin = 2131099796;
        public static final int nav_header_height = 2131100659;
        public static final int nav_header_vertical_spacing = 2131100660;
        private dimen() {}
    }

    public static final class drawable {
        public static final int ic_action_notification = 2131165339;
        public static final int ic_menu_camera = 2131165355;
        public static final int ic_menu_gallery = 2131165356;
        public static final int ic_menu_manage = 2131165357;
        public static final int ic_menu_send = 2131165358;
        public static final int ic_menu_share = 2131165359;
        public static final int ic_menu_slideshow = 2131165360;
        public static final int ic_microphone = 2131165361;
        public static final int launch_blue = 2131165368;
        public static final int load_mc = 2131165369;
        public static final int side_nav_bar = 2131165443;
        private drawable() {}
    }

    public static final class id {
        public static final int imageView2 = 2131230971;
        public static final int imageViewGif = 2131230972;
        public static final int largeMicrophone = 2131230984;
        public static final int launch_root = 2131230985;
        public static final int painelTop = 2131231100;
        public static final int spin_kit = 2131231169;
        public static final int webView = 2131231257;

        private id() {}
    }

    public static final class layout {
        public static final int activity_launch = 2131427356;
        public static final int activity_principal = 2131427357;
        public static final int loading_dialog = 2131427376;
        public static final int loading_gif_dialog = 2131427377;
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    public static final class string {
        public static final int action_settings = 2131755035;
        public static final int app_name = 2131755037;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131755055;
        public static final int com_google_firebase_crashlytics_version_control_info = 2131755056;
        public static final int default_web_client_id = 2131755075;
        public static final int fab_description = 2131755079;
        public static final int file_user_preference = 2131755083;
        public static final int firebase_database_url = 2131755084;
        public static final int gcm_defaultSenderId = 2131755085;
        public static final int google_api_key = 2131755086;
        public static final int google_app_id = 2131755087;
        public static final int google_crash_reporting_api_key = 2131755088;
        public static final int google_storage_bucket = 2131755089;
        public static final int nav_header_desc = 2131755198;
        public static final int nav_header_subtitle = 2131755199;
        public static final int nav_header_title = 2131755200;
        public static final int navigation_drawer_close = 2131755203;
        public static final int navigation_drawer_open = 2131755204;
        public static final int project_id = 2131755210;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2131820555;
        public static final int AppTheme_AppBarOverlay = 2131820556;
        public static final int AppTheme_NoActionBar = 2131820557;
        public static final int AppTheme_PopupOverlay = 2131820558;
        public static final int CustomProgressDialog = 2131820841;

        private style() {}
    }
}
