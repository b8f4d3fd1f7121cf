package org.prinevik.project.android.free.app;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int fav_buttons_labels = 2130903040;
        public static final int nav_drawer_labels = 2130903041;
    }

    public static final class color {
        private color() {}

        public static final int alias_text_color = 2131099675;
        public static final int arabic_text_color = 2131099678;
        public static final int black = 2131099683;
        public static final int bluedark = 2131099684;
        public static final int colorAccent = 2131099703;
        public static final int colorPrimary = 2131099704;
        public static final int colorPrimaryDark = 2131099705;
        public static final int dialog_bg = 2131099755;
        public static final int dl_file_name_color = 2131099760;
        public static final int durus_back_even = 2131099761;
        public static final int durus_back_odd = 2131099762;
        public static final int durus_text_color = 2131099763;
        public static final int favorite_bg_color = 2131099766;
        public static final int gray2 = 2131099769;
        public static final int green = 2131099770;
        public static final int greendark = 2131099771;
        public static final int item_selected_color = 2131099774;
        public static final int lang_text_color = 2131099775;
        public static final int lang_title_color = 2131099776;
        public static final int light_gray = 2131099777;
        public static final int light_grey = 2131099778;
        public static final int playlist_title_text_color = 2131100436;
        public static final int purple_200 = 2131100445;
        public static final int purple_500 = 2131100446;
        public static final int purple_700 = 2131100447;
        public static final int qasida_list_item_bg_color = 2131100448;
        public static final int qasida_number_color = 2131100449;
        public static final int qasida_row_bg_color = 2131100450;
        public static final int red = 2131100451;
        public static final int selected_text_color = 2131100458;
        public static final int teal_200 = 2131100465;
        public static final int teal_700 = 2131100466;
        public static final int trans_text_color = 2131100469;
        public static final int translate_text_color = 2131100470;
        public static final int white = 2131100471;
    }

    public static final class dimen {
        private dimen() {}

        public static final int about_dialog_height = 2131165265;
        public static final int about_dialog_width = 2131165266;
        public static final int activity_horizontal_margin = 2131165267;
        public static final int activity_vertical_margin = 2131165268;
        public static final int arabic_text_size = 2131165270;
        public static final int author_text_size = 2131165271;
        public static final int bg_title_playing_width = 2131165272;
        public static final int cheikh_img_height = 2131165278;
        public static final int cheikh_img_width = 2131165279;
        public static final int credit_text_margin_bottom = 2131165288;
        public static final int credit_text_size = 2131165289;
        public static final int dl_qasida_text_size = 2131165341;
        public static final int dl_singer_text_size = 2131165342;
        public static final int drop_singer_text_size = 2131165343;
        public static final int durus_margin_size = 2131165344;
        public static final int durus_margin_size_left = 2131165345;
        public static final int durus_margin_size_right = 2131165346;
        public static final int durus_page_bottom = 2131165347;
        public static final int durus_text_padding_left = 2131165348;
        public static final int durus_text_padding_right = 2131165349;
        public static final int durus_text_size = 2131165350;
        public static final int durus_title_arabic_size = 2131165351;
        public static final int durus_title_height = 2131165352;
        public static final int durus_title_text_size = 2131165353;
        public static final int fab_margin = 2131165354;
        public static final int fab_margin_botton = 2131165355;
        public static final int file_msg_text_size = 2131165359;
        public static final int file_singer_size = 2131165360;
        public static final int list_alias_size = 2131165371;
        public static final int list_text_size = 2131165372;
        public static final int loop_text_size = 2131165373;
        public static final int nav_drawer_width = 2131165997;
        public static final int nav_header_height = 2131165998;
        public static final int nav_header_vertical_spacing = 2131165999;
        public static final int player_btn_size = 2131166015;
        public static final int player_footer_bottom = 2131166016;
        public static final int playlist_singer_text_size = 2131166017;
        public static final int playlist_title_text_size = 2131166018;
        public static final int qasida_btn_height = 2131166019;
        public static final int qasida_btn_width = 2131166020;
        public static final int qasida_dialog_height = 2131166021;
        public static final int qasida_dialog_width = 2131166022;
        public static final int qasida_feature_text_size = 2131166023;
        public static final int qasida_icon_height = 2131166024;
        public static final int qasida_icon_width = 2131166025;
        public static final int qasida_img_height = 2131166026;
        public static final int qasida_img_width = 2131166027;
        public static final int qasida_singer_height = 2131166028;
        public static final int qasida_title_text_size = 2131166029;
        public static final int qasida_titles_height = 2131166030;
        public static final int transcript_text_size = 2131166044;
        public static final int translate_text_size = 2131166045;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bayyit_left_tr = 2131230845;
        public static final int bayyit_right_tr = 2131230846;
        public static final int bg_durus_page = 2131230847;
        public static final int bg_nav_drawer = 2131230848;
        public static final int bg_qasida_body = 2131230849;
        public static final int bg_qasida_header = 2131230850;
        public static final int bg_qasida_list = 2131230851;
        public static final int bg_qasida_player = 2131230852;
        public static final int btn_backward_selector = 2131230853;
        public static final int btn_clear_playlist_selector = 2131230858;
        public static final int btn_forward_selector = 2131230859;
        public static final int btn_next = 2131230860;
        public static final int btn_next_pressed = 2131230861;
        public static final int btn_next_selector = 2131230862;
        public static final int btn_pause = 2131230863;
        public static final int btn_pause_pressed = 2131230864;
        public static final int btn_pause_selector = 2131230865;
        public static final int btn_play = 2131230866;
        public static final int btn_play_pressed = 2131230867;
        public static final int btn_play_selector = 2131230868;
        public static final int btn_playlist_selector = 2131230869;
        public static final int btn_prev = 2131230870;
        public static final int btn_prev_pressed = 2131230871;
        public static final int btn_prev_selector = 2131230872;
        public static final int btn_previous_selector = 2131230873;
        public static final int btn_reset = 2131230878;
        public static final int btn_reset_pressed = 2131230879;
        public static final int btn_reset_selector = 2131230880;
        public static final int btn_setting = 2131230881;
        public static final int btn_setting_pressed = 2131230882;
        public static final int btn_setting_selector = 2131230883;
        public static final int btn_stop = 2131230884;
        public static final int btn_stop_pressed = 2131230885;
        public static final int btn_stop_selector = 2131230886;
        public static final int button_next_selector = 2131230887;
        public static final int button_pause_selector = 2131230888;
        public static final int button_play_selector = 2131230889;
        public static final int button_stop_selector = 2131230890;
        public static final int gradient_bg_hover = 2131230917;
        public static final int ic_action_about = 2131230918;
        public static final int ic_action_help = 2131230919;
        public static final int ic_action_search = 2131230920;
        public static final int ic_action_share = 2131230921;
        public static final int ic_action_share_2 = 2131230922;
        public static final int ic_attach_money = 2131230924;
        public static final int ic_baseline_search_24 = 2131230925;
        public static final int ic_cherif_videos_app = 2131230932;
        public static final int ic_daray_kassida_app = 2131230935;
        public static final int ic_dialog_dl = 2131230936;
        public static final int ic_dialog_error = 2131230937;
        public static final int ic_drawer_dl = 2131230938;
        public static final int ic_drawer_language = 2131230939;
        public static final int ic_durus = 2131230940;
        public static final int ic_durus_app = 2131230941;
        public static final int ic_exit_to_app = 2131230942;
        public static final int ic_item_store = 2131230943;
        public static final int ic_khadim_fab = 2131230945;
        public static final int ic_khassida_online_app = 2131230946;
        public static final int ic_launcher_background = 2131230947;
        public static final int ic_launcher_foreground = 2131230948;
        public static final int ic_list_qasida = 2131230949;
        public static final int ic_list_prinevik = 2131230950;
        public static final int ic_menu_camera = 2131230954;
        public static final int ic_menu_gallery = 2131230955;
        public static final int ic_menu_slideshow = 2131230956;
        public static final int ic_nafilas_app = 2131230961;
        public static final int ic_player = 2131230962;
        public static final int ic_qasida2 = 2131230963;
        public static final int ic_qasida_launcher = 2131230964;
        public static final int ic_qasida_launcher_background = 2131230965;
        public static final int ic_prinevik_app = 2131230966;
        public static final int ic_prinevik_durus = 2131230967;
        public static final int ic_prinevik_learning = 2131230968;
        public static final int ic_prinevik_list_nav = 2131230969;
        public static final int ic_prinevik_player = 2131230970;
        public static final int ic_prinevik_tutorial_nav = 2131230971;
        public static final int ic_tutorial = 2131230973;
        public static final int ic_xassida24_app = 2131230974;
        public static final int icon_idle_status = 2131230975;
        public static final int icon_playing_status = 2131230976;
        public static final int img_abdou_lahat_toure = 2131230977;
        public static final int img_abdoul_gassama = 2131230978;
        public static final int img_abdoul_khadr_diagne = 2131230979;
        public static final int img_abdoulaye_seck = 2131230980;
        public static final int img_affiya_gueye = 2131230981;
        public static final int img_akassa_samb = 2131230982;
        public static final int img_bassirou_mboup = 2131230983;
        public static final int img_bassirou_niass = 2131230984;
        public static final int img_bolle_mbaye = 2131230985;
        public static final int img_btn_backward = 2131230986;
        public static final int img_btn_backward_pressed = 2131230987;
        public static final int img_btn_forward = 2131230988;
        public static final int img_btn_forward_pressed = 2131230989;
        public static final int img_btn_next = 2131230990;
        public static final int img_btn_next_pressed = 2131230991;
        public static final int img_btn_pause = 2131230992;
        public static final int img_btn_pause_pressed = 2131230993;
        public static final int img_btn_play = 2131230994;
        public static final int img_btn_play_pressed = 2131230995;
        public static final int img_btn_playlist = 2131230996;
        public static final int img_btn_playlist_clear = 2131230997;
        public static final int img_btn_playlist_pressed = 2131230998;
        public static final int img_btn_previous = 2131230999;
        public static final int img_btn_previous_pressed = 2131231000;
        public static final int img_btn_stop = 2131231001;
        public static final int img_btn_stop_pressed = 2131231002;
        public static final int img_cheikh_gueye = 2131231003;
        public static final int img_cherif_ly = 2131231004;
        public static final int img_fallou_fall = 2131231005;
        public static final int img_ibrahima_gueye = 2131231006;
        public static final int img_khadim_gueye = 2131231007;
        public static final int img_khadim_kende = 2131231008;
        public static final int img_khadim_rasul = 2131231009;
        public static final int img_khadim_thiam = 2131231010;
        public static final int img_makhtar_thioune = 2131231011;
        public static final int img_malick_ba = 2131231012;
        public static final int img_mame_mbaye_gueye = 2131231013;
        public static final int img_mamoune_ndiaye = 2131231014;
        public static final int img_mbacke_diouf = 2131231015;
        public static final int img_mbaye_beye = 2131231016;
        public static final int img_mor_sall = 2131231017;
        public static final int img_moustapha_gueye = 2131231018;
        public static final int img_mustapha_seck = 2131231019;
        public static final int img_ndongo_thiam = 2131231020;
        public static final int img_ousseynou_gueye = 2131231021;
        public static final int img_qasida = 2131231022;
        public static final int img_saliou_mbacke = 2131231023;
        public static final int img_tapha_gning = 2131231024;
        public static final int img_youssou_niane = 2131231025;
        public static final int nav_drawer_bg = 2131231085;
        public static final int qasida_durus_title_bg = 2131231102;
        public static final int qasida_icon3 = 2131231103;
        public static final int qasida_icon4 = 2131231104;
        public static final int qasida_splash_bg = 2131231105;
        public static final int prinevik_list_selector = 2131231106;
        public static final int round_more_horiz_white_24dp = 2131231107;
        public static final int rounded_corner = 2131231108;
        public static final int side_nav_bar = 2131231109;
        public static final int tutorial = 2131231113;
    }

    public static final class id {
        private id() {}

        public static final int ad_view_container = 2131296327;
        public static final int app_author = 2131296341;
        public static final int app_desc = 2131296342;
        public static final int app_icon = 2131296343;
        public static final int app_title = 2131296344;
        public static final int apps_toolbar = 2131296345;
        public static final int arabic_qasida_view = 2131296346;
        public static final int author_id = 2131296350;
        public static final int bamba_img = 2131296355;
        public static final int bayyit_left_img = 2131296358;
        public static final int bayyit_number_id = 2131296359;
        public static final int bayyit_number_view = 2131296360;
        public static final int bio_khadim_view = 2131296364;
        public static final int bottom_nav_view = 2131296367;
        public static final int btClearPlayList = 2131296377;
        public static final int btPlayList = 2131296378;
        public static final int btnBackward = 2131296379;
        public static final int btnForward = 2131296380;
        public static final int btnNext = 2131296381;
        public static final int btnPlay = 2131296382;
        public static final int btnPrevious = 2131296383;
        public static final int btnStop = 2131296384;
        public static final int button_next = 2131296386;
        public static final int button_play = 2131296387;
        public static final int button_prev = 2131296388;
        public static final int button_reset = 2131296389;
        public static final int button_setting = 2131296390;
        public static final int button_stop = 2131296391;
        public static final int buttons = 2131296392;
        public static final int container_view = 2131296420;
        public static final int credits_id = 2131296429;
        public static final int dialog_setting_title = 2131296448;
        public static final int dl_layout = 2131296456;
        public static final int dl_msg_label = 2131296457;
        public static final int dl_warning = 2131296458;
        public static final int durusList = 2131296468;
        public static final int durus_arabic_text_even = 2131296469;
        public static final int durus_arabic_text_odd = 2131296470;
        public static final int durus_arabic_title = 2131296471;
        public static final int durus_qasida_title = 2131296472;
        public static final int durus_row_id = 2131296473;
        public static final int duruss_viewpager = 2131296474;
        public static final int fab = 2131296493;
        public static final int favorite_msg = 2131296495;
        public static final int favorite_view = 2131296496;
        public static final int file_qasida_name = 2131296497;
        public static final int file_selected = 2131296498;
        public static final int from_id = 2131296513;
        public static final int from_label = 2131296514;
        public static final int from_number = 2131296515;
        public static final int ic_playing_status = 2131296533;
        public static final int imageView = 2131296541;
        public static final int image_id = 2131296542;
        public static final int item_drawer_about = 2131296550;
        public static final int item_drawer_dl = 2131296551;
        public static final int item_drawer_exit = 2131296552;
        public static final int item_drawer_lang = 2131296553;
        public static final int item_drawer_prinevik_durus = 2131296554;
        public static final int item_drawer_prinevik_learning = 2131296555;
        public static final int item_drawer_prinevik_list = 2131296556;
        public static final int item_drawer_prinevik_player = 2131296557;
        public static final int item_drawer_share = 2131296558;
        public static final int item_drawer_store = 2131296559;
        public static final int khadim_toolbar = 2131296563;
        public static final int label_loop = 2131296564;
        public static final int label_qasida = 2131296565;
        public static final int label_singer = 2131296566;
        public static final int label_transcript = 2131296567;
        public static final int label_translate = 2131296568;
        public static final int list_app = 2131296579;
        public static final int list_files = 2131296580;
        public static final int list_qasida_icon = 2131296582;
        public static final int list_qasida_texts = 2131296583;
        public static final int locale_qasida_view = 2131296585;
        public static final int loop_check_id = 2131296586;
        public static final int menu_item_about = 2131296615;
        public static final int menu_item_dl = 2131296616;
        public static final int menu_item_search = 2131296617;
        public static final int menu_item_settings = 2131296618;
        public static final int menu_item_share = 2131296619;
        public static final int menu_item_store = 2131296620;
        public static final int mobile_navigation = 2131296624;
        public static final int name_project = 2131296656;
        public static final int nav_host_fragment_activity_main = 2131296658;
        public static final int nav_view = 2131296660;
        public static final int navigation_durus = 2131296667;
        public static final int navigation_player = 2131296669;
        public static final int navigation_prinevik = 2131296670;
        public static final int navigation_tutorial = 2131296671;
        public static final int options_button = 2131296703;
        public static final int play_item_row_id = 2131296719;
        public static final int player_footer = 2131296720;
        public static final int player_footer_bg = 2131296721;
        public static final int player_header = 2131296722;
        public static final int player_list_id = 2131296723;
        public static final int playlist_qasida_icon = 2131296724;
        public static final int qasida_alias = 2131296730;
        public static final int qasida_arabic_title = 2131296731;
        public static final int qasida_item_layout = 2131296732;
        public static final int qasida_label = 2131296733;
        public static final int qasida_label_arabic = 2131296734;
        public static final int qasida_label_feature = 2131296735;
        public static final int qasida_label_title = 2131296736;
        public static final int qasida_row_id = 2131296737;
        public static final int qasida_singer_name = 2131296738;
        public static final int qasida_song_name = 2131296739;
        public static final int qasida_title_playing = 2131296740;
        public static final int prinevik_app_bar = 2131296741;
        public static final int prinevik_drawer_layout = 2131296742;
        public static final int prinevik_list_id = 2131296743;
        public static final int prinevik_toolbar = 2131296744;
        public static final int rbtn_lang_en = 2131296747;
        public static final int rbtn_lang_es = 2131296748;
        public static final int rbtn_lang_fr = 2131296749;
        public static final int rbtn_lang_it = 2131296750;
        public static final int rgrp_lang_options = 2131296754;
        public static final int row_id = 2131296760;
        public static final int selection_list_files = 2131296785;
        public static final int selection_msg_label = 2131296786;
        public static final int sep_id = 2131296788;
        public static final int show_favorites_switch = 2131296795;
        public static final int singer_img = 2131296797;
        public static final int singer_label = 2131296798;
        public static final int singer_name = 2131296799;
        public static final int singsers_drop_list = 2131296800;
        public static final int sp_qasida_singer = 2131296811;
        public static final int tarjuman_first_id = 2131296850;
        public static final int tarjuman_last_id = 2131296851;
        public static final int tarjuman_text_id = 2131296852;
        public static final int textView = 2131296860;
        public static final int titles_qasida = 2131296874;
        public static final int to_external_cbx = 2131296875;
        public static final int to_external_sd = 2131296876;
        public static final int to_id = 2131296877;
        public static final int to_label = 2131296878;
        public static final int to_number = 2131296879;
        public static final int trans_qasida_view = 2131296884;
        public static final int transcript_check_id = 2131296885;
        public static final int translate_check_id = 2131296896;
        public static final int view_sep_mid = 2131296905;
        public static final int view_sep_top = 2131296906;
    }

    public static final class layout {
        private layout() {}

        public static final int about_dialog_layout = 2131492892;
        public static final int about_dialog_layout2 = 2131492893;
        public static final int app_item_layout = 2131492895;
        public static final int app_splash_layout = 2131492896;
        public static final int apps_store_layout = 2131492897;
        public static final int dl_file_row_layout = 2131492916;
        public static final int dl_files_dialog_layout = 2131492917;
        public static final int durus_item_layout = 2131492918;
        public static final int durus_page_layout = 2131492919;
        public static final int files_selection_dialog_layout = 2131492920;
        public static final int fragment_prinevik_durus2 = 2131492921;
        public static final int fragment_prinevik_list = 2131492922;
        public static final int fragment_prinevik_list2 = 2131492923;
        public static final int fragment_prinevik_player = 2131492924;
        public static final int fragment_prinevik_tutorial = 2131492925;
        public static final int khadim_activity_layout = 2131492928;
        public static final int lang_options_layout = 2131492929;
        public static final int learning_options_layout = 2131492930;
        public static final int nav_header_prinevik_main = 2131492982;
        public static final int nav_header_prinevik_main2 = 2131492983;
        public static final int playlist_item_layout = 2131493000;
        public static final int qasida_row_layout = 2131493001;
        public static final int prinevik_app_bar_main = 2131493002;
        public static final int prinevik_app_main = 2131493003;
        public static final int prinevik_content_layout = 2131493004;
        public static final int prinevik_list_item_layout = 2131493005;
        public static final int setting_dialog_layout = 2131493009;
        public static final int singer_spin_item = 2131493010;
        public static final int singers_drop_layout = 2131493011;
    }

    public static final class menu {
        private menu() {}

        public static final int bottom_nav_menu = 2131623936;
        public static final int prinevik_main_menu = 2131623937;
        public static final int prinevik_menu_drawer = 2131623938;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
        public static final int ic_qasida_launcher = 2131689474;
        public static final int ic_qasida_launcher_foreground = 2131689475;
        public static final int ic_qasida_launcher_round = 2131689476;
    }

    public static final class navigation {
        private navigation() {}

        public static final int mobile_navigation = 2131755008;
    }

    public static final class raw {
        private raw() {}

        public static final int locales = 2131886081;
        public static final int mawahibu_intro = 2131886082;
        public static final int prinevik = 2131886083;
        public static final int tarjuman_first_ar = 2131886084;
        public static final int tarjuman_first_tr = 2131886085;
        public static final int tarjuman_last_ar = 2131886086;
        public static final int tarjuman_last_tr = 2131886087;
    }

    public static final class string {
        private string() {}

        public static final int about_title = 2131951643;
        public static final int ad_banner_unit_id = 2131951644;
        public static final int ad_interstitial_unit_id = 2131951645;
        public static final int ad_open_unit = 2131951646;
        public static final int ad_unit_test = 2131951647;
        public static final int add_fovorite = 2131951648;
        public static final int admob_app_id = 2131951649;
        public static final int app_icon_txt = 2131951651;
        public static final int app_label = 2131951652;
        public static final int app_name = 2131951653;
        public static final int app_update_title = 2131951654;
        public static final int apply_text = 2131951656;
        public static final int audios_dl = 2131951657;
        public static final int audios_message = 2131951658;
        public static final int author_txt = 2131951659;
        public static final int bio_title = 2131951660;
        public static final int cancel_text = 2131951674;
        public static final int close_dialog = 2131951679;
        public static final int conn_error_message = 2131951698;
        public static final int cookies_title = 2131951699;
        public static final int credits_txt = 2131951701;
        public static final int del_favorite = 2131951702;
        public static final int dialog_audios_error = 2131951704;
        public static final int dialog_audios_title = 2131951705;
        public static final int dialog_conn_error = 2131951706;
        public static final int dialog_dl_error = 2131951707;
        public static final int dialog_dl_title = 2131951708;
        public static final int dialog_playlist_selection = 2131951709;
        public static final int dialog_setting_text = 2131951710;
        public static final int dl_audio_end = 2131951711;
        public static final int dl_audio_title = 2131951712;
        public static final int dl_error_message = 2131951713;
        public static final int dl_message = 2131951714;
        public static final int dl_no = 2131951715;
        public static final int dl_processing = 2131951716;
        public static final int dl_progress_msg = 2131951717;
        public static final int dl_text_warning = 2131951718;
        public static final int dl_to_external_msg = 2131951719;
        public static final int dl_waiting = 2131951720;
        public static final int dl_yes = 2131951721;
        public static final int donate_title = 2131951722;
        public static final int download_label = 2131951723;
        public static final int drawer_close = 2131951724;
        public static final int drawer_open = 2131951725;
        public static final int exit_app_title = 2131951728;
        public static final int fab_desc = 2131951730;
        public static final int from_text = 2131951736;
        public static final int help_title = 2131951737;
        public static final int ic_playing_txt = 2131951739;
        public static final int label_feature = 2131951742;
        public static final int lang_en = 2131951743;
        public static final int lang_es = 2131951744;
        public static final int lang_fr = 2131951745;
        public static final int lang_it = 2131951746;
        public static final int lang_options = 2131951747;
        public static final int logo_khadim_txt = 2131951748;
        public static final int logo_qasida_txt = 2131951749;
        public static final int loop_text = 2131951750;
        public static final int manage_audio_files = 2131951767;
        public static final int mediaplayer_bar_title = 2131951790;
        public static final int nav_durus = 2131951858;
        public static final int nav_learning = 2131951859;
        public static final int nav_options = 2131951860;
        public static final int nav_player = 2131951861;
        public static final int nav_qasida_options = 2131951862;
        public static final int nav_prinevik = 2131951863;
        public static final int navigation_drawer_close = 2131951864;
        public static final int navigation_drawer_open = 2131951865;
        public static final int no_audio_file = 2131951866;
        public static final int no_download = 2131951867;
        public static final int no_internal_files = 2131951868;
        public static final int option_transcription = 2131951880;
        public static final int option_translation = 2131951881;
        public static final int options_desc = 2131951882;
        public static final int options_title = 2131951883;
        public static final int pause_text = 2131951889;
        public static final int playlist_message = 2131951890;
        public static final int playlist_text = 2131951891;
        public static final int policies_title = 2131951892;
        public static final int project_email = 2131951893;
        public static final int project_logo = 2131951894;
        public static final int project_name = 2131951895;
        public static final int qasida_help_title = 2131951896;
        public static final int search_hint = 2131951904;
        public static final int search_title = 2131951906;
        public static final int select_audio_files_txt = 2131951910;
        public static final int select_lang_msg = 2131951911;
        public static final int share_text = 2131951912;
        public static final int share_title = 2131951913;
        public static final int show_dl_label = 2131951914;
        public static final int show_favorites_msg = 2131951915;
        public static final int space_error_message = 2131951918;
        public static final int store_title = 2131951920;
        public static final int text_btn_bwd = 2131951921;
        public static final int text_btn_fwd = 2131951922;
        public static final int text_btn_next = 2131951923;
        public static final int text_btn_play = 2131951924;
        public static final int text_btn_prev = 2131951925;
        public static final int text_btn_reset = 2131951926;
        public static final int text_btn_setting = 2131951927;
        public static final int text_btn_stop = 2131951928;
        public static final int title_about_dialog = 2131951929;
        public static final int title_nav_durus = 2131951930;
        public static final int title_nav_player = 2131951931;
        public static final int title_nav_prinevik = 2131951932;
        public static final int title_nav_tutorial = 2131951933;
        public static final int to_text = 2131951934;
        public static final int update_no = 2131951935;
        public static final int update_yes = 2131951936;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme_Picker = 2132017163;
        public static final int Them_PrinevikApp_DailaogSettings = 2132017681;
        public static final int Theme_PrinevikApp = 2132017788;
        public static final int Theme_PrinevikApp_AppBarOverlay = 2132017789;
        public static final int Theme_PrinevikApp_NoActionBar = 2132017790;
        public static final int Theme_PrinevikApp_PopupOverlay = 2132017791;
        public static final int Theme_PrinevikApp_Toolbar_SubTitle = 2132017792;
        public static final int Theme_PrinevikApp_Toolbar_Title = 2132017793;
        public static final int aboutDialogStyle = 2132018292;
        public static final int arabicTextStyle = 2132018293;
        public static final int arabicTitleStyle = 2132018294;
        public static final int dialogStyle = 2132018295;
        public static final int downloadTextStyle = 2132018296;
        public static final int durusArabicTitleStyle = 2132018297;
        public static final int durusTextStyle = 2132018298;
        public static final int durusTitleStyle = 2132018299;
        public static final int listAliasStyle = 2132018300;
        public static final int listTextStyle = 2132018301;
        public static final int positive = 2132018302;
        public static final int qasidaAuthorStyle = 2132018303;
        public static final int qasidaBtnStyle = 2132018304;
        public static final int qasidaCreditStyle = 2132018305;
        public static final int qasidaDialogStyle = 2132018306;
        public static final int qasidaFeatureStyle = 2132018307;
        public static final int qasidaIconStyle = 2132018308;
        public static final int qasidaImgStyle = 2132018309;
        public static final int qasidaTitlePlayingStyle = 2132018310;
        public static final int qasidaTitleStyle = 2132018311;
        public static final int transcriptTextStyle = 2132018312;
        public static final int translatedTextStyle = 2132018313;
    }

    public static final class xml {
        private xml() {}

        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;
        public static final int searchable = 2132148228;
    }
}
