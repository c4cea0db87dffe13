/*
 * Holds Android view id constants, each a static final int that code can pass to platform calls
 * that take an id, such as View.findViewById, or compare with the id of a clicked view or menu
 * item. Nothing here runs and no state is shared: the class only names compile-time constants.
 * Each value packs a package byte, a type byte and an entry index, so every id in this class
 * begins with 0x7F0B and differs only in its low 16 bits.
 */
package android.support.v7.appcompat;

/**
 * Java copies each compile-time constant below into every class that reads it, so changing a
 * number here does not reach code already compiled against the old value until that code is
 * rebuilt.
 */
public final class R$id {
    /**
     * 2131427536 is 0x7F0B00D0: package 0x7F, type 0x0B, entry 0xD0 (208). Every other field in
     * this class splits the same way.
     */
    public static final int ads_layout = 2131427536;
    /**
     * Declaration order is not value order. The names that start with a capital come first, yet
     * BilderToast (2131427583, entry 255) is far from ButtonOTA just below (2131427461, entry
     * 133).
     */
    public static final int BilderToast = 2131427583;
    public static final int ButtonOTA = 2131427461;
    public static final int ButtonPC = 2131427462;
    public static final int CheckDict = 2131427468;
    public static final int CheckFilesLoad = 2131427467;
    public static final int CheckMorph = 2131427470;
    public static final int CheckSound = 2131427469;
    public static final int LoadBase_Message = 2131427457;
    public static final int Message = 2131427456;
    public static final int Ok_Load = 2131427463;
    /**
     * RadioGroupMain (entry 132) and RadioGroupOnline (entry 144) share a prefix but are not
     * neighbours in value; a shared name prefix says nothing about adjacency.
     */
    public static final int RadioGroupMain = 2131427460;
    public static final int RadioGroupOnline = 2131427472;
    public static final int Stop_Load = 2131427478;
    public static final int about = 2131427603;
    public static final int about_fragment = 2131427486;
    public static final int about_list = 2131427446;
    /**
     * action_bar_root, action_bar_container and action_bar are entries 26, 27 and 28 (2131427354
     * to 2131427356). Lookups by id rely only on two ids being equal or different, not on their
     * order.
     */
    public static final int action_bar = 2131427356;
    public static final int action_bar_activity_content = 2131427329;
    public static final int action_bar_container = 2131427355;
    public static final int action_bar_overlay_layout = 2131427359;
    public static final int action_bar_root = 2131427354;
    public static final int action_bar_subtitle = 2131427363;
    public static final int action_bar_title = 2131427362;
    public static final int action_context_bar = 2131427357;
    public static final int action_menu_divider = 2131427330;
    public static final int action_menu_presenter = 2131427331;
    public static final int action_mode_close_button = 2131427364;
    public static final int activity_chooser_view_content = 2131427365;
    public static final int additional_list = 2131427448;
    /**
     * always, collapseActionView, ifRoom, never and withText take the adjacent entries 15 to 19
     * (2131427343 to 2131427347), even though their declarations are spread through the alphabet.
     */
    public static final int always = 2131427343;
    public static final int answer = 2131427546;
    public static final int appIcon = 2131427575;
    public static final int arrow_down = 2131427560;
    public static final int arrow_up = 2131427559;
    public static final int banner = 2131427537;
    public static final int beginning = 2131427350;
    public static final int bg_bottom = 2131427400;
    public static final int btn_add_to_favorite_id = 2131427587;
    public static final int btn_arrow_left = 2131427586;
    public static final int btn_arrow_right = 2131427585;
    public static final int btn_back = 2131427433;
    public static final int btn_cancel_downloading = 2131427421;
    public static final int btn_collapse = 2131427590;
    public static final int btn_container = 2131427584;
    public static final int btn_forward = 2131427434;
    public static final int btn_morphoforms = 2131427588;
    public static final int btn_next = 2131427595;
    public static final int btn_pc_download = 2131427431;
    public static final int btn_previous = 2131427594;
    public static final int btn_sound = 2131427589;
    public static final int btn_switch = 2131427591;
    public static final int btns_first_l = 2131427506;
    public static final int buttonsc = 2131427505;
    public static final int buy = 2131427438;
    public static final int catalog_fragment = 2131427490;
    public static final int catalog_item = 2131427492;
    public static final int change_direction = 2131427407;
    public static final int change_direction_flags = 2131427408;
    public static final int checkbox = 2131427373;
    public static final int checkbox_sound_base_first = 2131427424;
    public static final int checkbox_sound_base_second = 2131427425;
    public static final int checkbox_word_base = 2131427423;
    public static final int clear_button = 2131427582;
    public static final int clip_btn_info = 2131427397;
    public static final int code = 2131427516;
    public static final int collapseActionView = 2131427344;
    public static final int content = 2131427390;
    public static final int content_frame = 2131427525;
    public static final int content_news_fragment = 2131427522;
    public static final int content_news_webview = 2131427523;
    public static final int corpus_edit_items = 2131427557;
    public static final int corpus_selector_header = 2131427555;
    public static final int counter = 2131427567;
    public static final int custom_layout_title = 2131427403;
    public static final int default_activity_button = 2131427368;
    public static final int demo = 2131427436;
    public static final int description = 2131427541;
    public static final int dialog = 2131427348;
    public static final int disableHome = 2131427337;
    public static final int dont_show_again = 2131427599;
    public static final int download = 2131427509;
    public static final int drawer_child_item_icon = 2131427531;
    public static final int drawer_child_item_title = 2131427532;
    public static final int drawer_group_item_arrow = 2131427530;
    public static final int drawer_group_item_count = 2131427529;
    public static final int drawer_group_item_icon = 2131427527;
    public static final int drawer_group_item_title = 2131427528;
    public static final int drawer_layout = 2131427524;
    public static final int dropdown = 2131427349;
    public static final int edit_query = 2131427376;
    public static final int editor = 2131427566;
    public static final int empty_msg = 2131427435;
    public static final int end = 2131427351;
    public static final int enter_code = 2131427514;
    public static final int enter_serial = 2131427602;
    public static final int expand_activities_button = 2131427366;
    public static final int expanded_menu = 2131427372;
    public static final int faq_answer_fragment = 2131427544;
    public static final int faq_questions_fragment = 2131427543;
    public static final int first_flag = 2131427410;
    public static final int flash_web_lay = 2131427548;
    public static final int from = 2131427520;
    public static final int group_bases = 2131427422;
    public static final int group_storage = 2131427427;
    /**
     * home is 2131427328, which is 0x7F0B0000 and entry 0, the smallest value here.
     * news_menu_settings at 2131427605 (entry 277) is the largest, so every id in this class lies
     * in that span of 278 values.
     */
    public static final int home = 2131427328;
    public static final int homeAsUp = 2131427338;
    public static final int icon = 2131427370;
    public static final int iconc = 2131427493;
    public static final int ifRoom = 2131427345;
    public static final int image = 2131427367;
    public static final int info = 2131427401;
    public static final int input = 2131427405;
    public static final int input_text = 2131427570;
    public static final int item_news_date = 2131427534;
    public static final int item_news_title = 2131427535;
    public static final int lang = 2131427519;
    public static final int large_icon = 2131427441;
    public static final int launch_app = 2131427507;
    public static final int launch_app_demo = 2131427508;
    public static final int layout_item = 2131427392;
    public static final int layout_title = 2131427415;
    public static final int left_drawer = 2131427526;
    public static final int list = 2131427542;
    public static final int listMode = 2131427334;
    public static final int listSettings = 2131427571;
    public static final int list_clear_box = 2131427573;
    public static final int list_confirm_favorites = 2131427574;
    /**
     * list_item is entry 41 (2131427369 minus 2131427328). Subtracting home's value in the same
     * way gives the entry index of any field here.
     */
    public static final int list_item = 2131427369;
    public static final int list_layout = 2131427413;
    public static final int list_news_fragment = 2131427533;
    /**
     * The load_base_ names run from entry 89 (load_base_progress_text_top, 2131427417) to entry
     * 155 (load_base_offline_forward, 2131427483). Other ids such as progress_bar (2131427418) sit
     * between them, so the prefix does not mark one unbroken block.
     */
    public static final int load_base_download = 2131427477;
    public static final int load_base_main = 2131427458;
    public static final int load_base_offline = 2131427479;
    public static final int load_base_offline_back = 2131427482;
    public static final int load_base_offline_forward = 2131427483;
    public static final int load_base_offline_layout_button = 2131427481;
    public static final int load_base_online_back = 2131427475;
    public static final int load_base_online_forward = 2131427476;
    public static final int load_base_online_layout_button = 2131427432;
    public static final int load_base_online_ota = 2131427464;
    public static final int load_base_online_ota_intternal = 2131427465;
    public static final int load_base_online_text_ota_bottom = 2131427471;
    public static final int load_base_online_text_ota_top = 2131427466;
    public static final int load_base_progress_layout_button = 2131427420;
    public static final int load_base_progress_text_bottom = 2131427419;
    public static final int load_base_progress_text_top = 2131427417;
    public static final int load_base_text = 2131427459;
    public static final int load_base_text_offline = 2131427480;
    public static final int menu = 2131427496;
    public static final int message = 2131427437;
    public static final int message2 = 2131427439;
    public static final int middle = 2131427352;
    public static final int morpho_icon = 2131427450;
    public static final int msg = 2131427402;
    public static final int name = 2131427495;
    public static final int namec = 2131427494;
    public static final int navigation_panel = 2131427593;
    public static final int never = 2131427346;
    public static final int news_devel = 2131427580;
    public static final int news_empty_stub = 2131427538;
    /**
     * news_menu_mark_all_as_read and news_menu_settings are the two highest ids, entries 276 and
     * 277.
     */
    public static final int news_menu_mark_all_as_read = 2131427604;
    public static final int news_menu_settings = 2131427605;
    public static final int next = 2131427569;
    public static final int none = 2131427353;
    public static final int normal = 2131427335;
    public static final int not_found_text = 2131427414;
    public static final int onlineButtonExternal = 2131427473;
    public static final int onlineButtonInternal = 2131427474;
    public static final int open = 2131427517;
    public static final int parent = 2131427449;
    public static final int parentFon = 2131427388;
    public static final int parentWeb = 2131427395;
    /**
     * part1 to part4 are consecutive entries 234 to 237 (2131427562 to 2131427565).
     */
    public static final int part1 = 2131427562;
    public static final int part2 = 2131427563;
    public static final int part3 = 2131427564;
    public static final int part4 = 2131427565;
    public static final int pause = 2131427513;
    public static final int prev = 2131427568;
    public static final int print = 2131427515;
    public static final int product_fragment = 2131427491;
    public static final int progress = 2131427443;
    public static final int progress_bar = 2131427418;
    public static final int progress_circular = 2131427332;
    public static final int progress_horizontal = 2131427333;
    public static final int progressc = 2131427510;
    public static final int promo = 2131427440;
    public static final int promo_extra = 2131427503;
    public static final int promoc = 2131427502;
    public static final int question = 2131427545;
    public static final int radio = 2131427375;
    public static final int radio_btn_external = 2131427428;
    public static final int radio_btn_internal = 2131427430;
    public static final int radio_btn_internal_sd = 2131427429;
    public static final int reg_mes = 2131427561;
    public static final int restore_purchasing = 2131427601;
    public static final int runc = 2131427504;
    public static final int scroll = 2131427540;
    /**
     * search_bar through search_voice_btn, together with submit_area (2131427385), fill entries 49
     * to 59 with no gap, and edit_query sits just before them at entry 48. search_title,
     * search_content and search_image lie far outside that run, at entries 228, 264 and 269.
     */
    public static final int search_badge = 2131427378;
    public static final int search_bar = 2131427377;
    public static final int search_button = 2131427379;
    public static final int search_close_btn = 2131427384;
    public static final int search_content = 2131427592;
    public static final int search_edit_frame = 2131427380;
    public static final int search_go_btn = 2131427386;
    public static final int search_image = 2131427597;
    public static final int search_mag_icon = 2131427381;
    public static final int search_plate = 2131427382;
    public static final int search_src_text = 2131427383;
    public static final int search_title = 2131427556;
    public static final int search_voice_btn = 2131427387;
    public static final int second_flag = 2131427409;
    public static final int second_title = 2131427447;
    public static final int seekbar = 2131427551;
    public static final int seekbar_theme = 2131427550;
    public static final int select_list = 2131427406;
    public static final int select_search = 2131427404;
    public static final int separator = 2131427391;
    public static final int separator1 = 2131427398;
    public static final int separator2 = 2131427399;
    public static final int settingsLayout = 2131427572;
    public static final int settings_fragment = 2131427547;
    public static final int shortcut = 2131427374;
    public static final int showCustom = 2131427339;
    public static final int showHome = 2131427340;
    public static final int showTitle = 2131427341;
    public static final int size_last = 2131427577;
    public static final int small_icon = 2131427444;
    public static final int sound = 2131427454;
    public static final int sound_progress = 2131427455;
    public static final int spacer1 = 2131427484;
    public static final int spacer1_sep = 2131427485;
    public static final int spacer2 = 2131427488;
    public static final int spacer2_sep = 2131427487;
    public static final int split_action_bar = 2131427358;
    public static final int state = 2131427518;
    public static final int status = 2131427416;
    public static final int status_left = 2131427511;
    public static final int status_right = 2131427512;
    public static final int sub_text = 2131427445;
    public static final int submit_area = 2131427385;
    public static final int switcher = 2131427539;
    public static final int tabMode = 2131427336;
    public static final int tab_label = 2131427579;
    public static final int tabholderlayout = 2131427412;
    public static final int tabwidget = 2131427411;
    public static final int tag_bestseller = 2131427499;
    public static final int tag_discount_image = 2131427501;
    public static final int tag_discount_text = 2131427500;
    public static final int tag_new = 2131427498;
    public static final int tags = 2131427497;
    public static final int text = 2131427393;
    /**
     * text1, text2 and text3 are entries 123, 124 and 125, in the same order as their names.
     */
    public static final int text1 = 2131427451;
    public static final int text2 = 2131427452;
    public static final int text3 = 2131427453;
    public static final int text_selected_size = 2131427426;
    public static final int text_theme = 2131427549;
    public static final int time_left = 2131427578;
    /**
     * title here is 2131427371 (0x7F0B002B), while R$layout.title is 2130903148 (0x7F03006C). The
     * same field name in two of these classes cannot collide, because the type byte differs.
     */
    public static final int title = 2131427371;
    public static final int title2 = 2131427576;
    public static final int title_container = 2131427394;
    public static final int title_logo = 2131427581;
    public static final int to = 2131427521;
    public static final int top_action_bar = 2131427360;
    public static final int tracks = 2131427558;
    public static final int tracks_main = 2131427553;
    public static final int tracks_second = 2131427554;
    public static final int translate = 2131427396;
    public static final int translate_launcher = 2131427596;
    public static final int translate_web = 2131427389;
    public static final int up = 2131427361;
    public static final int useLogo = 2131427342;
    public static final int warn_text = 2131427598;
    public static final int web = 2131427489;
    public static final int webFontExample = 2131427552;
    public static final int webImage = 2131427600;
    public static final int when = 2131427442;
    public static final int withText = 2131427347;

    /**
     * An instance has no fields of its own. Every member is static, so callers read the values
     * through the class name.
     */
    public R$id() {
    }
}
