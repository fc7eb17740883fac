/*
 * Builds a shared map between layout key strings of the form "layout/<name>_0" and the app's
 * generated layout resource ids. The static block passes layoutIds to e_2.q together with two
 * id–key pairs per call, walking the layout names in alphabetical order. It adds the one leftover
 * pair with a plain put, key first and id second. The block runs once when the class is
 * initialized, and the class has no other code, so the map's contents are fixed by that single
 * pass.
 */
package app.binding;

import com.tools.web.hi.browser.R;
import com.mbridge.msdk.video.bt.component.e_2;

import java.util.HashMap;

/**
 * Abstract and without instance members, so it is reached only through its static field and is
 * never instantiated directly.
 */
public abstract class LayoutIdMapper {
    /**
     * Raw HashMap, so reads return Object and callers must cast. The capacity 173 equals the pairs
     * named in the static block: 86 calls of two pairs each plus one put. HashMap rounds this up
     * to a 256-slot table with a resize threshold of 192, so 173 entries fit without rehashing,
     * and a few added layouts still would.
     */
    public static final HashMap layoutIds = new HashMap<>(173);

    static {
        // Argument order in every call is first id, map, first key, second id, second key. Each
        // key is the layout name with "layout/" in front and "_0" after, e.g. activity_about gives
        // "layout/activity_about_0". HashMap matches keys with String.equals, so one wrong
        // character makes a key no caller's string will match. R.layout ids come from the
        // generated R class, so renaming or deleting a layout file breaks compilation on this
        // block rather than failing at lookup.
        e_2.q(R.layout.activity_about, layoutIds, "layout/activity_about_0", R.layout.activity_ai_center, "layout/activity_ai_center_0");
        e_2.q(R.layout.activity_ai_chat, layoutIds, "layout/activity_ai_chat_0", R.layout.activity_all_media_file, "layout/activity_all_media_file_0");
        e_2.q(R.layout.activity_bookmark, layoutIds, "layout/activity_bookmark_0", R.layout.activity_bookmark_edit, "layout/activity_bookmark_edit_0");
        e_2.q(R.layout.activity_bookmark_folder_create, layoutIds, "layout/activity_bookmark_folder_create_0", R.layout.activity_bookmark_select_folder, "layout/activity_bookmark_select_folder_0");
        e_2.q(R.layout.activity_browse_photo, layoutIds, "layout/activity_browse_photo_0", R.layout.activity_browse_video, "layout/activity_browse_video_0");
        e_2.q(R.layout.activity_camera_trans, layoutIds, "layout/activity_camera_trans_0", R.layout.activity_download, "layout/activity_download_0");
        e_2.q(R.layout.activity_download_guide, layoutIds, "layout/activity_download_guide_0", R.layout.activity_download_history, "layout/activity_download_history_0");
        e_2.q(R.layout.activity_feedback, layoutIds, "layout/activity_feedback_0", R.layout.activity_file_category, "layout/activity_file_category_0");
        e_2.q(R.layout.activity_focus, layoutIds, "layout/activity_focus_0", R.layout.activity_focus_demo, "layout/activity_focus_demo_0");
        e_2.q(R.layout.activity_focus_guide, layoutIds, "layout/activity_focus_guide_0", R.layout.activity_focus_result, "layout/activity_focus_result_0");
        e_2.q(R.layout.activity_fragment, layoutIds, "layout/activity_fragment_0", R.layout.activity_guide_fragment, "layout/activity_guide_fragment_0");
        e_2.q(R.layout.activity_history, layoutIds, "layout/activity_history_0", R.layout.activity_init, "layout/activity_init_0");
        e_2.q(R.layout.activity_init_first, layoutIds, "layout/activity_init_first_0", R.layout.activity_language_select, "layout/activity_language_select_0");
        e_2.q(R.layout.activity_login, layoutIds, "layout/activity_login_0", R.layout.activity_main, "layout/activity_main_0");
        e_2.q(R.layout.activity_me, layoutIds, "layout/activity_me_0", R.layout.activity_movie_list, "layout/activity_movie_list_0");
        e_2.q(R.layout.activity_news_detail, layoutIds, "layout/activity_news_detail_0", R.layout.activity_news_list, "layout/activity_news_list_0");
        e_2.q(R.layout.activity_news_mid, layoutIds, "layout/activity_news_mid_0", R.layout.activity_pdf_file, "layout/activity_pdf_file_0");
        e_2.q(R.layout.activity_pdf_reader, layoutIds, "layout/activity_pdf_reader_0", R.layout.activity_remove, "layout/activity_remove_0");
        e_2.q(R.layout.activity_search, layoutIds, "layout/activity_search_0", R.layout.activity_short_user, "layout/activity_short_user_0");
        e_2.q(R.layout.activity_short_video, layoutIds, "layout/activity_short_video_0", R.layout.activity_switch, "layout/activity_switch_0");
        e_2.q(R.layout.activity_test_notify, layoutIds, "layout/activity_test_notify_0", R.layout.activity_today_history_detail, "layout/activity_today_history_detail_0");
        e_2.q(R.layout.activity_today_history_list, layoutIds, "layout/activity_today_history_list_0", R.layout.activity_trans, "layout/activity_trans_0");
        e_2.q(R.layout.activity_trans_chat, layoutIds, "layout/activity_trans_chat_0", R.layout.activity_weather, "layout/activity_weather_0");
        e_2.q(R.layout.activity_web, layoutIds, "layout/activity_web_0", R.layout.activity_webstore, "layout/activity_webstore_0");
        // Pairs follow plain alphabetical order of the layout names, not their kind, so one call
        // can join the last activity layout with the first dialog layout, as here. A new layout
        // slotted into the middle means re-pairing the calls after it, or giving it its own call
        // or put.
        e_2.q(R.layout.activity_welcome_webview, layoutIds, "layout/activity_welcome_webview_0", R.layout.dialog_add_bookmark, "layout/dialog_add_bookmark_0");
        e_2.q(R.layout.dialog_camera_trans, layoutIds, "layout/dialog_camera_trans_0", R.layout.dialog_clear_cache, "layout/dialog_clear_cache_0");
        e_2.q(R.layout.dialog_clipboard, layoutIds, "layout/dialog_clipboard_0", R.layout.dialog_common, "layout/dialog_common_0");
        e_2.q(R.layout.dialog_common_single, layoutIds, "layout/dialog_common_single_0", R.layout.dialog_detect_link, "layout/dialog_detect_link_0");
        e_2.q(R.layout.dialog_detect_loading, layoutIds, "layout/dialog_detect_loading_0", R.layout.dialog_detect_video, "layout/dialog_detect_video_0");
        e_2.q(R.layout.dialog_download_licence, layoutIds, "layout/dialog_download_licence_0", R.layout.dialog_download_success, "layout/dialog_download_success_0");
        e_2.q(R.layout.dialog_download_tip, layoutIds, "layout/dialog_download_tip_0", R.layout.dialog_dplk, "layout/dialog_dplk_0");
        e_2.q(R.layout.dialog_feedback_search, layoutIds, "layout/dialog_feedback_search_0", R.layout.dialog_file_open, "layout/dialog_file_open_0");
        e_2.q(R.layout.dialog_file_operation, layoutIds, "layout/dialog_file_operation_0", R.layout.dialog_file_property, "layout/dialog_file_property_0");
        e_2.q(R.layout.dialog_focus_demo, layoutIds, "layout/dialog_focus_demo_0", R.layout.dialog_guide_notify, "layout/dialog_guide_notify_0");
        e_2.q(R.layout.dialog_language_select, layoutIds, "layout/dialog_language_select_0", R.layout.dialog_lk_all, "layout/dialog_lk_all_0");
        e_2.q(R.layout.dialog_lk_image, layoutIds, "layout/dialog_lk_image_0", R.layout.dialog_lk_image_link, "layout/dialog_lk_image_link_0");
        e_2.q(R.layout.dialog_lk_link, layoutIds, "layout/dialog_lk_link_0", R.layout.dialog_location_permission, "layout/dialog_location_permission_0");
        e_2.q(R.layout.dialog_login, layoutIds, "layout/dialog_login_0", R.layout.dialog_login_required, "layout/dialog_login_required_0");
        e_2.q(R.layout.dialog_long_click, layoutIds, "layout/dialog_long_click_0", R.layout.dialog_movie_play, "layout/dialog_movie_play_0");
        e_2.q(R.layout.dialog_news_report, layoutIds, "layout/dialog_news_report_0", R.layout.dialog_no_video, "layout/dialog_no_video_0");
        e_2.q(R.layout.dialog_pdf_file_detail, layoutIds, "layout/dialog_pdf_file_detail_0", R.layout.dialog_playlist, "layout/dialog_playlist_0");
        e_2.q(R.layout.dialog_quit_notify, layoutIds, "layout/dialog_quit_notify_0", R.layout.dialog_rename, "layout/dialog_rename_0");
        e_2.q(R.layout.dialog_req_camera_permission, layoutIds, "layout/dialog_req_camera_permission_0", R.layout.dialog_req_mic, "layout/dialog_req_mic_0");
        e_2.q(R.layout.dialog_req_storage_permission, layoutIds, "layout/dialog_req_storage_permission_0", R.layout.dialog_score, "layout/dialog_score_0");
        e_2.q(R.layout.dialog_score_rating, layoutIds, "layout/dialog_score_rating_0", R.layout.dialog_score_select, "layout/dialog_score_select_0");
        e_2.q(R.layout.dialog_search_engine_select, layoutIds, "layout/dialog_search_engine_select_0", R.layout.dialog_set_default_browser, "layout/dialog_set_default_browser_0");
        e_2.q(R.layout.dialog_speak, layoutIds, "layout/dialog_speak_0", R.layout.dialog_ssl_error_single, "layout/dialog_ssl_error_single_0");
        e_2.q(R.layout.dialog_tools, layoutIds, "layout/dialog_tools_0", R.layout.dialog_trans_speech_setting, "layout/dialog_trans_speech_setting_0");
        e_2.q(R.layout.dialog_update, layoutIds, "layout/dialog_update_0", R.layout.dialog_update_full, "layout/dialog_update_full_0");
        e_2.q(R.layout.dialog_video_menu, layoutIds, "layout/dialog_video_menu_0", R.layout.dialog_video_report, "layout/dialog_video_report_0");
        e_2.q(R.layout.dialog_webview, layoutIds, "layout/dialog_webview_0", R.layout.dialog_why_login_required, "layout/dialog_why_login_required_0");
        // Fragment layouts begin here and keep the same two-per-call pairing; the count of four
        // fits exactly into two calls.
        e_2.q(R.layout.fragment_file, layoutIds, "layout/fragment_file_0", R.layout.fragment_news_item, "layout/fragment_news_item_0");
        e_2.q(R.layout.fragment_tab_home, layoutIds, "layout/fragment_tab_home_0", R.layout.fragment_tab_movie, "layout/fragment_tab_movie_0");
        e_2.q(R.layout.fragment_tab_player, layoutIds, "layout/fragment_tab_player_0", R.layout.fragment_tab_short, "layout/fragment_tab_short_0");
        // Item layouts run from here to the first half of the call for item_website_title, the
        // largest block of the table.
        e_2.q(R.layout.item_ai_chat_loading, layoutIds, "layout/item_ai_chat_loading_0", R.layout.item_ai_chat_preview, "layout/item_ai_chat_preview_0");
        e_2.q(R.layout.item_ai_chat_receive, layoutIds, "layout/item_ai_chat_receive_0", R.layout.item_ai_chat_send, "layout/item_ai_chat_send_0");
        e_2.q(R.layout.item_ai_chat_system, layoutIds, "layout/item_ai_chat_system_0", R.layout.item_ai_chat_tips, "layout/item_ai_chat_tips_0");
        e_2.q(R.layout.item_ai_chat_topic, layoutIds, "layout/item_ai_chat_topic_0", R.layout.item_bookmark, "layout/item_bookmark_0");
        e_2.q(R.layout.item_bookmark_select_folder, layoutIds, "layout/item_bookmark_select_folder_0", R.layout.item_download_file, "layout/item_download_file_0");
        e_2.q(R.layout.item_download_history, layoutIds, "layout/item_download_history_0", R.layout.item_history, "layout/item_history_0");
        e_2.q(R.layout.item_history_head, layoutIds, "layout/item_history_head_0", R.layout.item_home_ad, "layout/item_home_ad_0");
        e_2.q(R.layout.item_home_movie_list, layoutIds, "layout/item_home_movie_list_0", R.layout.item_home_news_list_item, "layout/item_home_news_list_item_0");
        e_2.q(R.layout.item_home_news_pageitem, layoutIds, "layout/item_home_news_pageitem_0", R.layout.item_home_today_list_item, "layout/item_home_today_list_item_0");
        e_2.q(R.layout.item_lang_sel_content, layoutIds, "layout/item_lang_sel_content_0", R.layout.item_lang_sel_header, "layout/item_lang_sel_header_0");
        e_2.q(R.layout.item_movie_grid_list, layoutIds, "layout/item_movie_grid_list_0", R.layout.item_movie_list, "layout/item_movie_list_0");
        e_2.q(R.layout.item_navigation_view, layoutIds, "layout/item_navigation_view_0", R.layout.item_news_list_item, "layout/item_news_list_item_0");
        e_2.q(R.layout.item_pdf_file, layoutIds, "layout/item_pdf_file_0", R.layout.item_pdf_file_ad, "layout/item_pdf_file_ad_0");
        // Key text must copy the resource name exactly as spelled, e.g. item_placehoder_ad becomes
        // "layout/item_placehoder_ad_0"; a key spelled any other way would not match.
        e_2.q(R.layout.item_placehoder_ad, layoutIds, "layout/item_placehoder_ad_0", R.layout.item_search_list_ad, "layout/item_search_list_ad_0");
        e_2.q(R.layout.item_search_list_load_more, layoutIds, "layout/item_search_list_load_more_0", R.layout.item_search_list_movie, "layout/item_search_list_movie_0");
        e_2.q(R.layout.item_search_list_movie_recommend, layoutIds, "layout/item_search_list_movie_recommend_0", R.layout.item_search_list_normal, "layout/item_search_list_normal_0");
        e_2.q(R.layout.item_search_recommend, layoutIds, "layout/item_search_recommend_0", R.layout.item_search_recommend_movie, "layout/item_search_recommend_movie_0");
        e_2.q(R.layout.item_search_tip, layoutIds, "layout/item_search_tip_0", R.layout.item_short_user, "layout/item_short_user_0");
        e_2.q(R.layout.item_short_user_head, layoutIds, "layout/item_short_user_head_0", R.layout.item_short_video, "layout/item_short_video_0");
        e_2.q(R.layout.item_short_video_media, layoutIds, "layout/item_short_video_media_0", R.layout.item_short_video_yt, "layout/item_short_video_yt_0");
        e_2.q(R.layout.item_trans_chat_end, layoutIds, "layout/item_trans_chat_end_0", R.layout.item_trans_chat_start, "layout/item_trans_chat_start_0");
        e_2.q(R.layout.item_video_file, layoutIds, "layout/item_video_file_0", R.layout.item_video_list, "layout/item_video_list_0");
        e_2.q(R.layout.item_video_resolution, layoutIds, "layout/item_video_resolution_0", R.layout.item_website_bottom, "layout/item_website_bottom_0");
        e_2.q(R.layout.item_website_category, layoutIds, "layout/item_website_category_0", R.layout.item_website_detail, "layout/item_website_detail_0");
        // Another pairing across kinds: the last item layout is joined with the first layout_
        // entry only because they are adjacent alphabetically.
        e_2.q(R.layout.item_website_title, layoutIds, "layout/item_website_title_0", R.layout.layout_movie_guide, "layout/layout_movie_guide_0");
        e_2.q(R.layout.layout_native_view_player, layoutIds, "layout/layout_native_view_player_0", R.layout.layout_permission_tips, "layout/layout_permission_tips_0");
        e_2.q(R.layout.layout_switch_tab_item, layoutIds, "layout/layout_switch_tab_item_0", R.layout.layout_test, "layout/layout_test_0");
        // Again the pair spans two name prefixes, layout_ and list_, purely by alphabetical
        // position.
        e_2.q(R.layout.layout_trans_chat_list, layoutIds, "layout/layout_trans_chat_list_0", R.layout.list_load_footer, "layout/list_load_footer_0");
        e_2.q(R.layout.view_clear_cache_item, layoutIds, "layout/view_clear_cache_item_0", R.layout.view_download_date, "layout/view_download_date_0");
        e_2.q(R.layout.view_download_head, layoutIds, "layout/view_download_head_0", R.layout.view_empty, "layout/view_empty_0");
        e_2.q(R.layout.view_file_header, layoutIds, "layout/view_file_header_0", R.layout.view_line_item, "layout/view_line_item_0");
        // This last two-pair call ends at view_recent_bottom, leaving 173 minus 172 = 1 layout
        // with no partner.
        e_2.q(R.layout.view_media_item, layoutIds, "layout/view_media_item_0", R.layout.view_recent_bottom, "layout/view_recent_bottom_0");
        // Handles the odd 173rd pair, which cannot fill a two-pair call. put takes the key first
        // and the id second, the reverse of the id-then-key order inside each e_2.q call, so
        // arguments copied between the two forms must be swapped. If this key equalled one already
        // in the map, HashMap would keep only this id.
        layoutIds.put("layout/view_recent_item_0", R.layout.view_recent_item);
    }
}
