/*
 * Holds Android layout resource ids under the 0x7F03 prefix, static final ints of the kind passed
 * to Activity.setContentView or LayoutInflater.inflate. Nothing here runs. The class only names
 * constants, which Java copies into the classes that read them at compile time. The first field,
 * abc_action_bar_decor, is 2130903040 (0x7F030000, entry 0), and values rise by one per
 * declaration down to web_image at 2130903157 (entry 117).
 */
package android.support.v7.appcompat;

/**
 * Unlike R$id, declaration order and value order agree here, so a field's entry index equals its
 * position counted from zero. For example title, the 109th field, is entry 108, that is 2130903040
 * + 108 = 2130903148, or 0x7F03006C.
 */
public final class R$layout {
    /**
     * The abc_ names take entries 0 to 23, ending with abc_simple_decor at 2130903063.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    /**
     * about_activity follows abc_simple_decor directly: 2130903064 is entry 24.
     */
    public static final int about_activity = 2130903064;
    public static final int action_item = 2130903065;
    public static final int additional_item = 2130903066;
    public static final int catalog_activity = 2130903067;
    public static final int clipboard_dialog_body = 2130903068;
    public static final int context_menu_item = 2130903069;
    public static final int custom_title = 2130903070;
    public static final int custom_title_dialog = 2130903071;
    public static final int dialog_sound_msg = 2130903072;
    public static final int dictionary_activity = 2130903073;
    public static final int download_progress_activity = 2130903074;
    public static final int download_selected_activity = 2130903075;
    public static final int favorites_activity = 2130903076;
    public static final int grid_item = 2130903077;
    public static final int header_demo = 2130903078;
    public static final int header_promo = 2130903079;
    public static final int history_activity = 2130903080;
    /**
     * The three http_downloader_notification_ layouts are entries 41 to 43 (2130903081 to
     * 2130903083).
     */
    public static final int http_downloader_notification_active = 2130903081;
    public static final int http_downloader_notification_message = 2130903082;
    public static final int http_downloader_notification_message_with_subtext = 2130903083;
    public static final int info_activity = 2130903084;
    public static final int info_activity_reverse = 2130903085;
    public static final int list_dict_item = 2130903086;
    public static final int list_item_history = 2130903087;
    public static final int list_item_learning = 2130903088;
    public static final int list_separator_item = 2130903089;
    public static final int load_base_dialog = 2130903090;
    public static final int load_base_main = 2130903091;
    /**
     * The m-prefixed names from mabout_activity (2130903092, entry 52) to msettings_activity
     * (2130903125, entry 85) form one run of 34 consecutive values, because they also sort
     * together.
     */
    public static final int mabout_activity = 2130903092;
    public static final int mabout_view = 2130903093;
    public static final int mactionbar_list_item = 2130903094;
    public static final int mcatalog_activity = 2130903095;
    public static final int mcatalog_activity_twopanes = 2130903096;
    public static final int mcatalog_item = 2130903097;
    public static final int mcatalog_item_in_purchase_dialog = 2130903098;
    public static final int mcatalog_item_lang_found_for = 2130903099;
    public static final int mcatalog_item_lang_not_found = 2130903100;
    public static final int mcatalog_view = 2130903101;
    public static final int mcontent_news_activity = 2130903102;
    public static final int mcontent_news_view = 2130903103;
    public static final int mdrawer_layout = 2130903104;
    public static final int mdrawer_list_item = 2130903105;
    public static final int mdrawer_list_item_child = 2130903106;
    public static final int mlist_news_activity = 2130903107;
    public static final int mlist_news_activity_twopanes = 2130903108;
    public static final int mlist_news_item = 2130903109;
    public static final int mlist_news_view = 2130903110;
    public static final int morphoforms_activity = 2130903111;
    public static final int mpenreader_download = 2130903112;
    public static final int mproduct_activity = 2130903113;
    public static final int mproduct_view = 2130903114;
    public static final int mpurchase_dialog = 2130903115;
    public static final int mrestore_more_purchases_activity_install = 2130903116;
    public static final int mrestore_more_purchases_activity_update = 2130903117;
    public static final int mrestore_more_purchases_item = 2130903118;
    public static final int mrestore_purchases_faq_activity = 2130903119;
    public static final int mrestore_purchases_faq_activity_tablet = 2130903120;
    public static final int mrestore_purchases_faq_answer_activity = 2130903121;
    public static final int mrestore_purchases_faq_answer_view = 2130903122;
    public static final int mrestore_purchases_faq_questions_item = 2130903123;
    public static final int mrestore_purchases_faq_questions_view = 2130903124;
    public static final int msettings_activity = 2130903125;
    public static final int penreader_layout = 2130903126;
    public static final int preference_font_layout = 2130903127;
    public static final int preferences_layout = 2130903128;
    public static final int quickaction = 2130903129;
    /**
     * register_dialog_land and register_dialog_port are entries 90 and 91, one for each name
     * suffix.
     */
    public static final int register_dialog_land = 2130903130;
    public static final int register_dialog_port = 2130903131;
    public static final int search_in_entry = 2130903132;
    public static final int search_input = 2130903133;
    public static final int settings_activity = 2130903134;
    public static final int settings_advanced_activity = 2130903135;
    public static final int simple_list_item_checked = 2130903136;
    public static final int simple_list_item_single_choice = 2130903137;
    public static final int splash_layout = 2130903138;
    /**
     * status_bar_completed and status_bar_ongoing_event_progress_bar are entries 99 and 100.
     */
    public static final int status_bar_completed = 2130903139;
    public static final int status_bar_ongoing_event_progress_bar = 2130903140;
    public static final int support_simple_spinner_dropdown_item = 2130903141;
    public static final int tab_indicator = 2130903142;
    public static final int tab_layout = 2130903143;
    public static final int test_drag = 2130903144;
    public static final int testmode_dialog = 2130903145;
    public static final int theme_list_view = 2130903146;
    public static final int theme_web_view = 2130903147;
    public static final int title = 2130903148;
    public static final int title_brand = 2130903149;
    public static final int toast = 2130903150;
    public static final int translate = 2130903151;
    public static final int translate_each_word_activity = 2130903152;
    public static final int translate_sentence_activity = 2130903153;
    public static final int translate_str_activity = 2130903154;
    public static final int two_list_item = 2130903155;
    public static final int warn_about_sound = 2130903156;
    /**
     * web_image closes the table at entry 117, so this class declares 118 layout ids.
     */
    public static final int web_image = 2130903157;

    /**
     * An instance has no fields of its own. Every member is static and is read through the class
     * name.
     */
    public R$layout() {
    }
}
