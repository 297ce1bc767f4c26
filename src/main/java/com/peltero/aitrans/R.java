package com.peltero.aitrans;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int rotate_anim = 2130772014;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034146;
        public static final int purple_200 = 2131034827;
        public static final int purple_500 = 2131034828;
        public static final int purple_700 = 2131034829;
        public static final int teal_200 = 2131034858;
        public static final int teal_700 = 2131034859;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int recycler_paddingleft = 2131100363;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_baseline_insert_drive_file_24 = 2131165324;
        public static final int ic_baseline_person_24 = 2131165325;
        public static final int ic_home_black_24dp = 2131165328;
        public static final int ic_launcher_background = 2131165330;
        public static final int ic_launcher_foreground = 2131165331;
        public static final int loading_bar = 2131165340;
        public static final int ring = 2131165412;
        public static final int selector_checkbox = 2131165413;
        public static final int trans_progressbar = 2131165423;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_background = 2131230834;
        public static final int btn_checkbox = 2131230836;
        public static final int btn_share = 2131230838;
        public static final int btn_upload = 2131230839;
        public static final int container = 2131230867;
        public static final int des = 2131230889;
        public static final int doc_from_to = 2131230903;
        public static final int doc_img = 2131230904;
        public static final int doc_status = 2131230905;
        public static final int doc_title = 2131230906;
        public static final int ic_exchange = 2131230964;
        public static final int img = 2131230971;
        public static final int img_user = 2131230974;
        public static final int include_bar = 2131230976;
        public static final int item_img = 2131230983;
        public static final int item_ir = 2131230984;
        public static final int item_name = 2131230985;
        public static final int kefu = 2131230990;
        public static final int kefu2 = 2131230991;
        public static final int layout_corner = 2131230994;
        public static final int layout_del = 2131230995;
        public static final int layout_doc = 2131230996;
        public static final int layout_img = 2131230997;
        public static final int layout_seekbar = 2131230998;
        public static final int layout_stub_btn = 2131230999;
        public static final int llloginsdk_nav_title = 2131231010;
        public static final int mobile_navigation = 2131231049;
        public static final int nav_host_fragment_activity_main = 2131231082;
        public static final int nav_view = 2131231084;
        public static final int navigation_bar = 2131231085;
        public static final int navigation_dashboard = 2131231092;
        public static final int navigation_down_success = 2131231093;
        public static final int navigation_home = 2131231095;
        public static final int navigation_notifications = 2131231096;
        public static final int navigation_trans_failed = 2131231097;
        public static final int navigation_transed = 2131231098;
        public static final int navigation_transing = 2131231099;
        public static final int note = 2131231108;
        public static final int privacy_content = 2131231135;
        public static final int recycler = 2131231141;
        public static final int seek_bar = 2131231185;
        public static final int sheet_btn_close = 2131231191;
        public static final int sheet_recycler = 2131231192;
        public static final int stub_btn_cancel = 2131231229;
        public static final int stub_btn_del = 2131231230;
        public static final int text_home = 2131231256;
        public static final int title = 2131231267;
        public static final int tv_agreement = 2131231282;
        public static final int tv_des = 2131231283;
        public static final int tv_error_msg = 2131231284;
        public static final int tv_file_name = 2131231285;
        public static final int tv_from = 2131231286;
        public static final int tv_from_to = 2131231287;
        public static final int tv_name = 2131231288;
        public static final int tv_privacy = 2131231289;
        public static final int tv_rollback = 2131231291;
        public static final int tv_text = 2131231293;
        public static final int tv_to = 2131231294;
        public static final int tv_user_id = 2131231295;
        public static final int tv_user_name = 2131231296;
        public static final int tv_xieyi = 2131231297;
        public static final int tv_yinsi = 2131231298;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int activity_privacy = 2131427357;
        public static final int activity_splash = 2131427358;
        public static final int adapter_doc_successful = 2131427359;
        public static final int adapter_doc_unsuccessful = 2131427360;
        public static final int dialog_loadding = 2131427379;
        public static final int fragment_dashboard = 2131427381;
        public static final int fragment_download_success = 2131427382;
        public static final int fragment_home = 2131427383;
        public static final int fragment_notifications = 2131427384;
        public static final int fragment_transed = 2131427385;
        public static final int fragment_transing = 2131427386;
        public static final int fragment_transing_failed = 2131427387;
        public static final int layout_adp_home = 2131427388;
        public static final int sheet_irtype = 2131427466;
        public static final int view_doc_empty = 2131427469;
        public static final int view_license = 2131427470;
        public static final int view_privacy2 = 2131427471;
        public static final int view_stub_btn = 2131427472;

        private layout() {
        }
    }

    public static final class menu {
        public static final int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_arror_next = 2131623936;
        public static final int ic_check_off = 2131623937;
        public static final int ic_check_on = 2131623938;
        public static final int ic_def_user = 2131623940;
        public static final int ic_del = 2131623941;
        public static final int ic_en = 2131623942;
        public static final int ic_excel = 2131623943;
        public static final int ic_exchange = 2131623944;
        public static final int ic_launcher = 2131623946;
        public static final int ic_launcher_round = 2131623947;
        public static final int ic_ppt = 2131623948;
        public static final int ic_ptf = 2131623949;
        public static final int ic_rollback = 2131623950;
        public static final int ic_share = 2131623951;
        public static final int ic_word = 2131623952;
        public static final int ic_xieyi = 2131623953;
        public static final int ic_yinsi = 2131623954;
        public static final int ic_zh = 2131623955;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int mobile_navigation = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int app_name_for_splash = 2131820573;
        public static final int background_trans = 2131820577;
        public static final int hello_blank_fragment = 2131820599;
        public static final int re_trans = 2131820714;
        public static final int rollback_xieyi = 2131820715;
        public static final int start_trans = 2131820722;
        public static final int start_upload_file = 2131820723;
        public static final int support_type = 2131820725;
        public static final int text_en = 2131820726;
        public static final int text_zh = 2131820727;
        public static final int title_dashboard = 2131820728;
        public static final int title_home = 2131820729;
        public static final int title_notifications = 2131820730;
        public static final int trans_failed = 2131820731;
        public static final int transing = 2131820732;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_AiTrans = 2131886593;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
