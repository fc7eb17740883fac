/*
 * Turns an inflated layout's root view into the binding object for that layout. The static
 * layoutCodes table maps a layout resource id to a small code. getDataBinder reads the root's tag
 * and splits codes into bands of 50: codes 1 to 50 go to createBindingsFirst, 51 to 100 to
 * createBindingsSecond, and the rest are handled in two inline switches. Every case first compares
 * the tag with one expected string. It then either passes the view to a constructor, or fills an
 * indexed slot array with ViewBinding.mapBindings and builds, tags, roots and invalidates the
 * binding. Smaller methods map a tag to a layout id, a variable id to its name, and list five
 * further mappers.
 */
package com.tools.web.hi.browser;

import databinding.DataBinderMapper;
import databinding.ViewBinding;

import app.text.StringHelper;
import app.binding.BindingVariables;
import app.binding.LayoutIdMapper;
import callback.ChangeCallback;
import handler.ChangeHandler;
import listener.ChangeListener;
import app.util.ViewFinder;
import stub.StubHolder;
import layouts.SearchIncludeBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.VisibleFlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.openmediation.sdk.api.nativead.AdIconView;
import com.openmediation.sdk.api.nativead.MediaView;
import com.tools.web.hi.browser.ui.home.widget.SpreadView;
import com.tools.web.hi.browser.ui.video.PlayerWebView;
import com.tools.web.hi.browser.ui.weather.WeatherAqiView;
import com.willy.ratingbar.ScaleRatingBar;

import ads.mediation.SwitchAdapter;

import callback.BannerCallback;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ActivityAiChatBinding;
import app.ui.binding.ActivityBookmarkBindingImpl;
import app.ui.binding.ActivityBookmarkEditBinding;
import app.ui.binding.ActivityBookmarkFolderCreateBinding;
import app.ui.binding.ActivityBookmarkSelectFolderBinding;
import app.ui.binding.ActivityBrowsePhotoBinding;
import app.ui.binding.ActivityCameraTransBinding;
import app.ui.binding.ActivityDownloadBinding;
import app.ui.binding.ActivityFileCategoryBinding;
import app.ui.binding.ActivityFocusBinding;
import app.ui.binding.ActivityFocusDemoBinding;
import app.ui.binding.ActivityFocusGuideBinding;
import app.ui.binding.ActivityFragmentBinding;
import app.ui.binding.ActivityHistoryBinding;
import app.ui.binding.ActivityInitBinding;
import app.ui.binding.ActivityLoginBinding;
import app.ui.binding.ActivityNewsListBinding;
import app.ui.binding.ActivityNewsMidBinding;
import app.ui.binding.ActivityPdfFileBinding;
import app.ui.binding.ActivityPdfReaderBinding;
import app.ui.binding.ActivityShortUserBinding;
import app.ui.binding.ActivityShortVideoBinding;
import app.ui.binding.ActivitySwitchBinding;
import app.ui.binding.ActivityTestNotifyBinding;
import app.ui.binding.ActivityTodayHistoryListBinding;
import app.ui.binding.ActivityTransChatBinding;
import app.ui.binding.ActivityWebBindingImpl;
import app.ui.binding.AdItemBinding;
import app.ui.binding.AnimatedTextBinding;
import app.ui.binding.ButtonBarBinding2;
import app.ui.binding.ButtonBarBindingImpl;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.CaptionBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.ChatHeaderBinding;
import app.ui.binding.ChatLabelBinding;
import app.ui.binding.ChatLayoutBinding;
import app.ui.binding.ChatListBindingImpl;
import app.ui.binding.ChatStatsBindingImpl;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.ContentStateBinding;
import app.ui.binding.DetailScreenBindingImpl;
import app.ui.binding.DialogActionBinding;
import app.ui.binding.DialogAddBookmarkBinding;
import app.ui.binding.ListItemBindingImpl;
import binding.DialogClearCacheBinding;
import binding.DialogClipboardBinding;
import app.ui.binding.DialogDetectVideoBinding;
import app.ui.binding.DialogDownloadSuccessBinding;
import app.ui.binding.DialogDplkBinding;
import binding.DialogFeedbackSearchBinding;
import app.ui.binding.DialogFileOperationBinding;
import app.ui.binding.DialogGuideNotifyBinding;
import app.ui.binding.DialogLanguageSelectBinding;
import app.ui.binding.DialogLkAllBinding;
import app.ui.binding.DialogLkLinkBinding;
import app.ui.binding.DialogLoginBinding;
import app.ui.binding.DialogScoreBinding;
import app.ui.binding.DialogScoreRatingBinding;
import app.ui.binding.DialogSetDefaultBrowserBinding;
import app.ui.binding.DialogToolsBinding;
import app.ui.binding.DialogUpdateBinding;
import binding.DialogUpdateFullBinding;
import app.ui.binding.DialogVideoMenuBinding;
import app.ui.binding.DialogVideoReportBinding;
import app.ui.binding.DialogWebviewBinding;
import app.ui.binding.DialogWhyLoginRequiredBinding;
import app.ui.binding.ExpandedRowBinding;
import app.ui.binding.FabRecyclerBindingImpl;
import app.ui.binding.FileListBinding;
import app.ui.binding.FormScreenBinding;
import app.ui.binding.FragmentNewsItemBinding;
import app.ui.binding.FrameLayoutBinding;
import app.ui.binding.FrameTitleBinding;
import app.ui.binding.GridThumbBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.HeaderBinding2;
import app.ui.binding.HeaderBinding3;
import app.ui.binding.HomeSpreadBinding;
import app.ui.binding.HomeWebStoreBinding;
import app.ui.binding.IconItemDetailBinding;
import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.InfoRowBinding;
import app.ui.binding.InputFormDetailBinding;
import app.ui.binding.IntroBinding;
import app.ui.binding.ItemHistoryBinding;
import app.ui.binding.ItemMediaBinding;
import binding.ItemNewsListBinding;
import app.ui.binding.ItemPdfFileAdBinding;
import app.ui.binding.ItemPlaceholderAdBinding;
import app.ui.binding.ItemSearchListAdBinding;
import app.ui.binding.ItemSearchListMovieBinding;
import app.ui.binding.ItemShortUserBinding;
import app.ui.binding.ItemSwitchBinding;
import app.ui.binding.ItemVideoFileBinding;
import app.ui.binding.ItemVideoListBinding;
import app.ui.binding.ItemWebsiteDetailBinding;
import app.ui.binding.ItemWebsiteTitleBinding;
import app.ui.binding.LabelPairBindingImpl;
import app.ui.binding.LayoutNativeViewPlayerBinding;
import app.ui.binding.LayoutPermissionTipsBinding;
import app.ui.binding.LayoutTestBinding;
import app.ui.binding.LayoutTransChatListBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ListItemBinding3;
import app.ui.binding.ListItemBinding4;
import app.ui.binding.ListLoadFooterBinding;
import app.ui.binding.ListScreenBinding2;
import app.ui.binding.LoginFormBindingImpl;
import app.ui.binding.SettingsPanelBinding;
import app.ui.binding.MediaItemBinding2;
import app.ui.binding.MediaItemBinding3;
import app.ui.binding.MediaItemDetailBinding;
import app.ui.binding.MultiLayoutItemBinding;
import app.ui.binding.NativeAdItemBinding;
import app.ui.binding.NewsWebBinding;
import app.ui.binding.OnboardingBinding2;
import app.ui.binding.OptionsDialogBinding;
import app.ui.binding.OverlayGuideBinding;
import app.ui.binding.PanelSwitchBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PlayerPanelBinding;
import app.ui.binding.ProfileCardBinding;
import app.ui.binding.ProfileHeaderBindingImpl;
import app.ui.binding.ProgressListBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.RecyclerTitleBarBinding;
import app.ui.binding.RefreshListBinding;
import app.ui.binding.RefreshListBinding3;
import app.ui.binding.ScreenBindingImpl;
import app.ui.binding.SearchPanelBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsBinding3;
import app.ui.binding.SettingsDetailBinding;
import app.ui.binding.SettingsSeekBarBindingImpl;
import app.ui.binding.ShapeImageBinding2;
import app.ui.binding.ShapeImageItemBinding;
import app.ui.binding.ShortVideoBinding;
import app.ui.binding.PlayerControlsBinding;
import app.ui.binding.SimpleItemBinding;
import app.ui.binding.DialogListItemBinding;
import app.ui.binding.IconBarBinding;
import app.ui.binding.ListHeaderBindingImpl;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.SingleLabelBindingImpl;
import app.ui.binding.StatsRowBinding;
import app.ui.binding.SummaryBindingImpl;
import app.ui.binding.SummaryItemBinding3;
import app.ui.binding.TableDetailBinding;
import app.ui.binding.TabsBinding;
import app.ui.binding.TextCardBinding;
import app.ui.binding.TitleBarBinding;
import app.ui.binding.TitleTextBinding;
import binding.TransChatPanelBinding;
import app.ui.binding.VideoDetailBinding;
import app.ui.binding.VideoItemBinding;
import app.ui.binding.VideoPagerBinding;
import app.ui.binding.ViewFileHeaderBinding;
import app.ui.binding.WeatherDayItemBinding;
import app.ui.binding.WeatherFragmentBinding;
import app.ui.binding.WebPageBinding2;

/**
 * The mapper holds no state of its own beyond the static layoutCodes table. The creation methods
 * are static and take the root view, the code and the tag as arguments. A layout id missing from
 * layoutCodes is not an error here: both getDataBinder overloads return null for it. Within this
 * class, layoutCodes is only read, by the two getDataBinder methods, after the static initializer
 * has filled it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout resource id to the local code used by the switches below.
  public static final SparseIntArray layoutCodes = new SparseIntArray(173);

  static {
    // Codes start at 1 and must stay above 0, because getDataBinder treats 0 as not mapped. 0 is
    // also the value SparseIntArray.get returns for an id that was never put. Each number here
    // must match a case label in the switch for its band. Example: activity_about gets 1, and (1 -
    // 1) / 50 = 0 sends it to case 1 of createBindingsFirst.
    layoutCodes.put(R.layout.activity_about, 1);
    layoutCodes.put(R.layout.activity_ai_center, 2);
    layoutCodes.put(R.layout.activity_ai_chat, 3);
    layoutCodes.put(R.layout.activity_all_media_file, 4);
    layoutCodes.put(R.layout.activity_bookmark, 5);
    layoutCodes.put(R.layout.activity_bookmark_edit, 6);
    layoutCodes.put(R.layout.activity_bookmark_folder_create, 7);
    layoutCodes.put(R.layout.activity_bookmark_select_folder, 8);
    layoutCodes.put(R.layout.activity_browse_photo, 9);
    layoutCodes.put(R.layout.activity_browse_video, 10);
    layoutCodes.put(R.layout.activity_camera_trans, 11);
    layoutCodes.put(R.layout.activity_download, 12);
    layoutCodes.put(R.layout.activity_download_guide, 13);
    layoutCodes.put(R.layout.activity_download_history, 14);
    layoutCodes.put(R.layout.activity_feedback, 15);
    layoutCodes.put(R.layout.activity_file_category, 16);
    layoutCodes.put(R.layout.activity_focus, 17);
    layoutCodes.put(R.layout.activity_focus_demo, 18);
    layoutCodes.put(R.layout.activity_focus_guide, 19);
    layoutCodes.put(R.layout.activity_focus_result, 20);
    layoutCodes.put(R.layout.activity_fragment, 21);
    layoutCodes.put(R.layout.activity_guide_fragment, 22);
    layoutCodes.put(R.layout.activity_history, 23);
    layoutCodes.put(R.layout.activity_init, 24);
    layoutCodes.put(R.layout.activity_init_first, 25);
    layoutCodes.put(R.layout.activity_language_select, 26);
    layoutCodes.put(R.layout.activity_login, 27);
    layoutCodes.put(R.layout.activity_main, 28);
    layoutCodes.put(R.layout.activity_me, 29);
    layoutCodes.put(R.layout.activity_movie_list, 30);
    layoutCodes.put(R.layout.activity_news_detail, 31);
    layoutCodes.put(R.layout.activity_news_list, 32);
    layoutCodes.put(R.layout.activity_news_mid, 33);
    layoutCodes.put(R.layout.activity_pdf_file, 34);
    layoutCodes.put(R.layout.activity_pdf_reader, 35);
    layoutCodes.put(R.layout.activity_remove, 36);
    layoutCodes.put(R.layout.activity_search, 37);
    layoutCodes.put(R.layout.activity_short_user, 38);
    layoutCodes.put(R.layout.activity_short_video, 39);
    layoutCodes.put(R.layout.activity_switch, 40);
    layoutCodes.put(R.layout.activity_test_notify, 41);
    layoutCodes.put(R.layout.activity_today_history_detail, 42);
    layoutCodes.put(R.layout.activity_today_history_list, 43);
    layoutCodes.put(R.layout.activity_trans, 44);
    layoutCodes.put(R.layout.activity_trans_chat, 45);
    layoutCodes.put(R.layout.activity_weather, 46);
    layoutCodes.put(R.layout.activity_web, 47);
    layoutCodes.put(R.layout.activity_webstore, 48);
    layoutCodes.put(R.layout.activity_welcome_webview, 49);
    // Code 50 is the last one createBindingsFirst handles, since (50 - 1) / 50 = 0. Renumbering an
    // entry across a band boundary means moving its case to the other method as well. Otherwise
    // the lookup reaches a switch with no matching label and returns null.
    layoutCodes.put(R.layout.dialog_add_bookmark, 50);
    // Code 51 opens band 1: (51 - 1) / 50 = 1, so dialog_camera_trans is handled by
    // createBindingsSecond.
    layoutCodes.put(R.layout.dialog_camera_trans, 51);
    layoutCodes.put(R.layout.dialog_clear_cache, 52);
    layoutCodes.put(R.layout.dialog_clipboard, 53);
    layoutCodes.put(R.layout.dialog_common, 54);
    layoutCodes.put(R.layout.dialog_common_single, 55);
    layoutCodes.put(R.layout.dialog_detect_link, 56);
    layoutCodes.put(R.layout.dialog_detect_loading, 57);
    layoutCodes.put(R.layout.dialog_detect_video, 58);
    layoutCodes.put(R.layout.dialog_download_licence, 59);
    layoutCodes.put(R.layout.dialog_download_success, 60);
    layoutCodes.put(R.layout.dialog_download_tip, 61);
    layoutCodes.put(R.layout.dialog_dplk, 62);
    layoutCodes.put(R.layout.dialog_feedback_search, 63);
    layoutCodes.put(R.layout.dialog_file_open, 64);
    layoutCodes.put(R.layout.dialog_file_operation, 65);
    layoutCodes.put(R.layout.dialog_file_property, 66);
    layoutCodes.put(R.layout.dialog_focus_demo, 67);
    layoutCodes.put(R.layout.dialog_guide_notify, 68);
    layoutCodes.put(R.layout.dialog_language_select, 69);
    layoutCodes.put(R.layout.dialog_lk_all, 70);
    layoutCodes.put(R.layout.dialog_lk_image, 71);
    layoutCodes.put(R.layout.dialog_lk_image_link, 72);
    layoutCodes.put(R.layout.dialog_lk_link, 73);
    layoutCodes.put(R.layout.dialog_location_permission, 74);
    layoutCodes.put(R.layout.dialog_login, 75);
    layoutCodes.put(R.layout.dialog_login_required, 76);
    layoutCodes.put(R.layout.dialog_long_click, 77);
    layoutCodes.put(R.layout.dialog_movie_play, 78);
    layoutCodes.put(R.layout.dialog_news_report, 79);
    layoutCodes.put(R.layout.dialog_no_video, 80);
    layoutCodes.put(R.layout.dialog_pdf_file_detail, 81);
    layoutCodes.put(R.layout.dialog_playlist, 82);
    layoutCodes.put(R.layout.dialog_quit_notify, 83);
    layoutCodes.put(R.layout.dialog_rename, 84);
    layoutCodes.put(R.layout.dialog_req_camera_permission, 85);
    layoutCodes.put(R.layout.dialog_req_mic, 86);
    layoutCodes.put(R.layout.dialog_req_storage_permission, 87);
    layoutCodes.put(R.layout.dialog_score, 88);
    layoutCodes.put(R.layout.dialog_score_rating, 89);
    layoutCodes.put(R.layout.dialog_score_select, 90);
    layoutCodes.put(R.layout.dialog_search_engine_select, 91);
    layoutCodes.put(R.layout.dialog_set_default_browser, 92);
    layoutCodes.put(R.layout.dialog_speak, 93);
    layoutCodes.put(R.layout.dialog_ssl_error_single, 94);
    layoutCodes.put(R.layout.dialog_tools, 95);
    layoutCodes.put(R.layout.dialog_trans_speech_setting, 96);
    layoutCodes.put(R.layout.dialog_update, 97);
    layoutCodes.put(R.layout.dialog_update_full, 98);
    layoutCodes.put(R.layout.dialog_video_menu, 99);
    layoutCodes.put(R.layout.dialog_video_report, 100);
    // Code 101 opens band 2: (101 - 1) / 50 = 2. The cases for this band sit inline in
    // getDataBinder rather than in a helper method.
    layoutCodes.put(R.layout.dialog_webview, 101);
    layoutCodes.put(R.layout.dialog_why_login_required, 102);
    layoutCodes.put(R.layout.fragment_file, 103);
    layoutCodes.put(R.layout.fragment_news_item, 104);
    layoutCodes.put(R.layout.fragment_tab_home, 105);
    layoutCodes.put(R.layout.fragment_tab_movie, 106);
    layoutCodes.put(R.layout.fragment_tab_player, 107);
    layoutCodes.put(R.layout.fragment_tab_short, 108);
    layoutCodes.put(R.layout.item_ai_chat_loading, 109);
    layoutCodes.put(R.layout.item_ai_chat_preview, 110);
    layoutCodes.put(R.layout.item_ai_chat_receive, 111);
    layoutCodes.put(R.layout.item_ai_chat_send, 112);
    layoutCodes.put(R.layout.item_ai_chat_system, 113);
    layoutCodes.put(R.layout.item_ai_chat_tips, 114);
    layoutCodes.put(R.layout.item_ai_chat_topic, 115);
    layoutCodes.put(R.layout.item_bookmark, 116);
    layoutCodes.put(R.layout.item_bookmark_select_folder, 117);
    layoutCodes.put(R.layout.item_download_file, 118);
    layoutCodes.put(R.layout.item_download_history, 119);
    layoutCodes.put(R.layout.item_history, 120);
    layoutCodes.put(R.layout.item_history_head, 121);
    layoutCodes.put(R.layout.item_home_ad, 122);
    layoutCodes.put(R.layout.item_home_movie_list, 123);
    layoutCodes.put(R.layout.item_home_news_list_item, 124);
    layoutCodes.put(R.layout.item_home_news_pageitem, 125);
    layoutCodes.put(R.layout.item_home_today_list_item, 126);
    layoutCodes.put(R.layout.item_lang_sel_content, 127);
    layoutCodes.put(R.layout.item_lang_sel_header, 128);
    layoutCodes.put(R.layout.item_movie_grid_list, 129);
    layoutCodes.put(R.layout.item_movie_list, 130);
    layoutCodes.put(R.layout.item_navigation_view, 131);
    layoutCodes.put(R.layout.item_news_list_item, 132);
    layoutCodes.put(R.layout.item_pdf_file, 133);
    layoutCodes.put(R.layout.item_pdf_file_ad, 134);
    layoutCodes.put(R.layout.item_placehoder_ad, 135);
    layoutCodes.put(R.layout.item_search_list_ad, 136);
    layoutCodes.put(R.layout.item_search_list_load_more, 137);
    layoutCodes.put(R.layout.item_search_list_movie, 138);
    layoutCodes.put(R.layout.item_search_list_movie_recommend, 139);
    layoutCodes.put(R.layout.item_search_list_normal, 140);
    layoutCodes.put(R.layout.item_search_recommend, 141);
    layoutCodes.put(R.layout.item_search_recommend_movie, 142);
    layoutCodes.put(R.layout.item_search_tip, 143);
    layoutCodes.put(R.layout.item_short_user, 144);
    layoutCodes.put(R.layout.item_short_user_head, 145);
    layoutCodes.put(R.layout.item_short_video, 146);
    layoutCodes.put(R.layout.item_short_video_media, 147);
    layoutCodes.put(R.layout.item_short_video_yt, 148);
    layoutCodes.put(R.layout.item_trans_chat_end, 149);
    layoutCodes.put(R.layout.item_trans_chat_start, 150);
    // From code 151 on, (151 - 1) / 50 = 3 routes to the last inline switch. That switch also
    // holds the out-of-sequence codes 180, 185, 186 and 187.
    layoutCodes.put(R.layout.item_video_file, 151);
    layoutCodes.put(R.layout.item_video_list, 152);
    layoutCodes.put(R.layout.item_video_resolution, 153);
    layoutCodes.put(R.layout.item_website_bottom, 154);
    layoutCodes.put(R.layout.item_website_category, 155);
    layoutCodes.put(R.layout.item_website_detail, 156);
    layoutCodes.put(R.layout.item_website_title, 157);
    layoutCodes.put(R.layout.layout_movie_guide, 158);
    layoutCodes.put(R.layout.layout_native_view_player, 159);
    layoutCodes.put(R.layout.layout_permission_tips, 160);
    layoutCodes.put(R.layout.layout_switch_tab_item, 161);
    layoutCodes.put(R.layout.layout_test, 162);
    layoutCodes.put(R.layout.layout_trans_chat_list, 163);
    layoutCodes.put(R.layout.list_load_footer, 164);
    layoutCodes.put(R.layout.view_clear_cache_item, 165);
    layoutCodes.put(R.layout.view_download_date, 166);
    layoutCodes.put(R.layout.view_download_head, 167);
    layoutCodes.put(R.layout.view_empty, 168);
    layoutCodes.put(R.layout.view_file_header, 169);
    layoutCodes.put(R.layout.view_line_item, 170);
    layoutCodes.put(R.layout.view_media_item, 171);
    layoutCodes.put(R.layout.view_recent_bottom, 172);
    layoutCodes.put(R.layout.view_recent_item, 173);
    // Codes 174 and 175 end the dense run. After 175 the numbering jumps, and no layout is given
    // 176 to 179 or 181 to 184.
    layoutCodes.put(R.layout.dialog_list_item, 174);
    layoutCodes.put(R.layout.act_feed, 175);
    // 185 and 186 skip ahead of the dense run. Both still fall in band 3, since (185 - 1) / 50 and
    // (186 - 1) / 50 both truncate to 3.
    layoutCodes.put(R.layout.dialog_download_tabs, 185);
    layoutCodes.put(R.layout.download_item, 186);
    // Listed after 186 but valued 180. The order of put calls does not matter to SparseIntArray,
    // which keys entries by layout id. Only a second put for the same layout id would change
    // anything, by replacing the earlier code.
    layoutCodes.put(R.layout.item_list_browse_file, 180);
    // 187 is the largest code in the table, and (187 - 1) / 50 = 3 keeps it in the final switch.
    // The table ends with 179 entries, more than the initial capacity of 173; SparseIntArray grows
    // past its initial capacity as needed.
    layoutCodes.put(R.layout.view_native_player, 187);
  }

  /**
   * Builds the binding for codes 1 to 50. Here viewId is the code from layoutCodes, not a view id.
   * Each case does one of three things: returns a new binding, or throws IllegalArgumentException
   * when the tag differs from the one string it accepts. A code with no case reaches the final
   * return null. A null tag fails the equals test and ends in the same throw.
   */
  public static ViewBinding createBindingsFirst(View view, int viewId, Object tag) {
        // Codes 1 to 50 each have exactly one case in this switch. A code outside that range
        // matches no label and leaves the switch.
        switch (viewId) {
          case 1: {
            // The accepted tag is fixed per layout: "layout/", the layout name, then "_0". The
            // literal is the receiver of equals, so a null tag yields false instead of a
            // NullPointerException.
            if ("layout/activity_about_0".equals(tag)) {
              return new ChatHeaderBinding(view);
            }
            // A wrong tag throws before any binding is built, so no view is touched. The message
            // is assembled by StringHelper.concat from the received tag and this fixed text.
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_about is invalid. Received: "));
          }
          case 2: {
            if ("layout/activity_ai_center_0".equals(tag)) {
              // activity_ai_center is bound by ChatStatsBindingImpl. The pairing is fixed only by
              // this case and its layoutCodes entry, not by matching names. Renaming either side
              // means updating both places.
              return new ChatStatsBindingImpl(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_ai_center is invalid. Received: "));
          }
          case 3: {
            if ("layout/activity_ai_chat_0".equals(tag)) {
              // Code 3, and (3 - 1) / 50 = 0 keeps it in this method. The class here does carry
              // the layout's name, but acceptance still rests only on the tag string.
              return new ActivityAiChatBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_ai_chat is invalid. Received: "));
          }
          case 4: {
            if ("layout/activity_all_media_file_0".equals(tag)) {
              // Single-argument cases like this hand the whole root to a constructor that takes
              // only the view. The mapper does no child lookup of its own for these layouts.
              return new ListScreenBinding2(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_all_media_file is invalid. Received: "));
          }
          case 5: {
            if ("layout/activity_bookmark_0".equals(tag)) {
              // ActivityBookmarkBindingImpl is built from the view alone. Unlike the multi-slot
              // cases, this case itself sets no flags, clears no tags and calls neither setRootTag
              // nor invalidateAll.
              return new ActivityBookmarkBindingImpl(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_bookmark is invalid. Received: "));
          }
          case 6: {
            if ("layout/activity_bookmark_edit_0".equals(tag)) {
              // No exception from a constructor like this is caught anywhere in the mapper. Any
              // such exception reaches the caller of getDataBinder unchanged.
              return new ActivityBookmarkEditBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_bookmark_edit is invalid. Received: "));
          }
          case 7: {
            if ("layout/activity_bookmark_folder_create_0".equals(tag)) {
              // The "_0" suffix is part of the compared string. A tag of
              // "layout/activity_bookmark_folder_create" alone would be rejected.
              return new ActivityBookmarkFolderCreateBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_bookmark_folder_create is invalid. Received: "));
          }
          case 8: {
            if ("layout/activity_bookmark_select_folder_0".equals(tag)) {
              // Slot-free case: ActivityBookmarkSelectFolderBinding receives the root and nothing
              // else.
              return new ActivityBookmarkSelectFolderBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_bookmark_select_folder is invalid. Received: "));
          }
          case 9: {
            if ("layout/activity_browse_photo_0".equals(tag)) {
              return new ActivityBrowsePhotoBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_browse_photo is invalid. Received: "));
          }
          case 10: {
            if ("layout/activity_browse_video_0".equals(tag)) {
              // activity_browse_video is served by NativeAdItemBinding. The pairing is recorded
              // only on this line, so a search by layout name will not find the class.
              return new NativeAdItemBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_browse_video is invalid. Received: "));
          }
          case 11: {
            if ("layout/activity_camera_trans_0".equals(tag)) {
              // Code 11 gives 10 / 50 = 0. The binding for activity_camera_trans is built from the
              // root view alone.
              return new ActivityCameraTransBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_camera_trans is invalid. Received: "));
          }
          case 12: {
            if ("layout/activity_download_0".equals(tag)) {
              return new ActivityDownloadBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_download is invalid. Received: "));
          }
          case 13: {
            if ("layout/activity_download_guide_0".equals(tag)) {
              // activity_download_guide gets OnboardingBinding2. As in every one-line case, only
              // the tag is checked here; the view's own type and children are not examined.
              return new OnboardingBinding2(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_download_guide is invalid. Received: "));
          }
          case 14: {
            if ("layout/activity_download_history_0".equals(tag)) {
              // activity_download_history, code 14, is bound by RecyclerPanelBinding, built from
              // the root.
              return new RecyclerPanelBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_download_history is invalid. Received: "));
          }
          case 15: {
            if ("layout/activity_feedback_0".equals(tag)) {
              // activity_feedback is paired with ItemMediaBinding. Both the class and the tag
              // string must change together if either layout is replaced.
              return new ItemMediaBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_feedback is invalid. Received: "));
          }
          case 16: {
            if ("layout/activity_file_category_0".equals(tag)) {
              // Code 16. Every single-argument constructor in this method receives the same root
              // object that getDataBinder was given.
              return new ActivityFileCategoryBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_file_category is invalid. Received: "));
          }
          case 17: {
            // Inverted form of the tag check. A mismatch throws up front, so the long construction
            // below runs only for the accepted tag.
            if (!"layout/activity_focus_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_focus is invalid. Received: "));
            }
            Object viewsWithIds = ActivityFocusBinding.viewsWithIds;
            // Asks for 29 slots, and the reads below cover every index from 0 to 28. The count and
            // the highest index read must stay in step when views are added or removed.
            Object[] bindings = ViewBinding.mapBindings(view, 29, null, ActivityFocusBinding.viewsWithIds);
            // Each slot is cast to the type expected at that index. A slot holding another type
            // throws ClassCastException here. A null slot casts without error and fails only if it
            // is later dereferenced.
            Button buttonAt2 = (Button) bindings[2];
            ConstraintLayout layoutAt6 = (ConstraintLayout) bindings[6];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            ConstraintLayout layoutAt10 = (ConstraintLayout) bindings[10];
            ConstraintLayout layoutAt1 = (ConstraintLayout) bindings[1];
            ConstraintLayout layoutAt20 = (ConstraintLayout) bindings[20];
            FrameLayout layoutAt28 = (FrameLayout) bindings[28];
            Guideline guidelineAt9 = (Guideline) bindings[9];
            Guideline guidelineAt8 = (Guideline) bindings[8];
            AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
            AppCompatImageView imageAt18 = (AppCompatImageView) bindings[18];
            AppCompatImageView imageAt14 = (AppCompatImageView) bindings[14];
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            AppCompatImageView imageAt15 = (AppCompatImageView) bindings[15];
            AppCompatImageView imageAt24 = (AppCompatImageView) bindings[24];
            AppCompatImageView imageAt19 = (AppCompatImageView) bindings[19];
            AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
            AppCompatImageView imageAt16 = (AppCompatImageView) bindings[16];
            AppCompatImageView imageAt17 = (AppCompatImageView) bindings[17];
            LottieAnimationView animationAt11 = (LottieAnimationView) bindings[11];
            LottieAnimationView animationAt21 = (LottieAnimationView) bindings[21];
            PreviewView previewAt7 = (PreviewView) bindings[7];
            TextView textAt13 = (TextView) bindings[13];
            TextView textAt12 = (TextView) bindings[12];
            TextView textAt26 = (TextView) bindings[26];
            TextView textAt23 = (TextView) bindings[23];
            TextView textAt22 = (TextView) bindings[22];
            AppCompatImageView imageAt25 = (AppCompatImageView) bindings[25];
            View viewAt27 = (View) bindings[27];
            // Of the 29 slots, 20 go to the constructor. Slots 8, 9, 12, 13, 14, 22, 23, 24 and 25
            // are cast above but not passed, so for them the cast is the only check. Arguments are
            // positional: swapping two views of the same type compiles but wires them to the wrong
            // parameters.
            ActivityFocusBinding binding = new ActivityFocusBinding(null, view, buttonAt2, layoutAt6, layoutAt0,
                layoutAt10, layoutAt1, layoutAt20, layoutAt28, imageAt5, imageAt18, imageAt4, imageAt15, imageAt19,
                imageAt3, imageAt16, imageAt17, animationAt11, animationAt21, previewAt7, textAt26, viewAt27);
            // -1L sets all 64 bits of the flag word, so every bit the binding tests starts out
            // set. The field is written directly on the new object, before the root is attached.
            binding.dirtyFlags = -1L;
            // Tags are cleared on exactly slots 0 to 5. Each of these six must be non-null,
            // because calling setTag on a null reference throws NullPointerException.
            // getDataBinder read the root's tag before calling this method, so clearing tags here
            // cannot affect that check.
            buttonAt2.setTag(null);
            layoutAt0.setTag(null);
            layoutAt1.setTag(null);
            imageAt5.setTag(null);
            imageAt4.setTag(null);
            imageAt3.setTag(null);
            // Attaches the binding to the root it was built from. This runs only after every
            // constructor argument and field has been assigned.
            binding.setRootTag(view);
            // Every multi-slot case ends with invalidateAll just before returning, after the flags
            // are set and the binding is attached to its root.
            binding.invalidateAll();
            return binding;
          }
          case 18: {
            if ("layout/activity_focus_demo_0".equals(tag)) {
              // activity_focus_demo, code 18, needs no slots here; its binding takes the root
              // directly.
              return new ActivityFocusDemoBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_focus_demo is invalid. Received: "));
          }
          case 19: {
            if ("layout/activity_focus_guide_0".equals(tag)) {
              // Code 19. A mismatched tag here throws with the layout name activity_focus_guide in
              // the message, which tells a wrong case from a wrong layout.
              return new ActivityFocusGuideBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_focus_guide is invalid. Received: "));
          }
          case 20: {
            if (!"layout/activity_focus_result_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_focus_result is invalid. Received: "));
            }
            Object viewsWithIds = ProgressListBinding.VIEW_INDEX_MAP;
            // ProgressListBinding's id table, with 17 slots from 0 to 16. Thirteen slots go to the
            // constructor. Slots 3, 7, 9 and 11 are cast only, so their type is checked but they
            // are not kept.
            Object[] bindings = ViewBinding.mapBindings(view, 17, null, ProgressListBinding.VIEW_INDEX_MAP);
            LinearLayoutCompat layoutAt7 = (LinearLayoutCompat) bindings[7];
            FrameLayout layoutAt16 = (FrameLayout) bindings[16];
            AppCompatImageView imageAt9 = (AppCompatImageView) bindings[9];
            AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            AppCompatImageView imageAt14 = (AppCompatImageView) bindings[14];
            LinearLayoutCompat layoutAt8 = (LinearLayoutCompat) bindings[8];
            RecyclerView recyclerAt13 = (RecyclerView) bindings[13];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            TextView textAt10 = (TextView) bindings[10];
            TextView textAt11 = (TextView) bindings[11];
            AppCompatTextView textAt12 = (AppCompatTextView) bindings[12];
            TextView textAt6 = (TextView) bindings[6];
            AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
            TextView textAt5 = (TextView) bindings[5];
            View viewAt15 = (View) bindings[15];
            View viewAt1 = (View) bindings[1];
            ProgressListBinding binding = new ProgressListBinding(null, view, layoutAt16, imageAt2, imageAt4,
                imageAt14, layoutAt8, recyclerAt13, layoutAt0, textAt10, textAt12, textAt6, textAt5, viewAt15,
                viewAt1);
            binding.dirtyFlags = -1L;
            // Only slot 0 has its tag cleared in this case. The other twelve passed views keep
            // whatever tags they carry.
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 21: {
            if (!"layout/activity_fragment_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_fragment is invalid. Received: "));
            }
            Object viewsWithIds = ActivityFragmentBinding.viewsWithIds;
            // Five slots, 0 to 4. The constructor keeps only slots 1 and 0; slots 2, 3 and 4 are
            // cast and dropped.
            Object[] bindings = ViewBinding.mapBindings(view, 5, null, ActivityFragmentBinding.viewsWithIds);
            ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
            FrameLayout layoutAt1 = (FrameLayout) bindings[1];
            AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
            RelativeLayout layoutAt0 = (RelativeLayout) bindings[0];
            AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
            ActivityFragmentBinding binding = new ActivityFragmentBinding(null, view, layoutAt1, layoutAt0);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) layoutAt0).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 22: {
            if (!"layout/activity_guide_fragment_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_guide_fragment is invalid. Received: "));
            }
            Object viewsWithIds = FrameLayoutBinding.sViewsWithIds;
            // Six slots. FrameLayoutBinding receives slots 2, 0 and 1 in that order, while slots
            // 3, 4 and 5 are only cast.
            Object[] bindings = ViewBinding.mapBindings(view, 6, null, FrameLayoutBinding.sViewsWithIds);
            ConstraintLayout layoutAt3 = (ConstraintLayout) bindings[3];
            FrameLayout layoutAt2 = (FrameLayout) bindings[2];
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            RelativeLayout layoutAt0 = (RelativeLayout) bindings[0];
            AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
            FrameLayout layoutAt1 = (FrameLayout) bindings[1];
            FrameLayoutBinding binding = new FrameLayoutBinding(null, view, layoutAt2, layoutAt0, layoutAt1);
            // This class names its flag field mDirtyFlags, while others here use dirtyFlags. When
            // code is copied between cases, the field name must follow the class being built.
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) layoutAt0).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 23: {
            if ("layout/activity_history_0".equals(tag)) {
              // Code 23, activity_history, built from the root alone.
              return new ActivityHistoryBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_history is invalid. Received: "));
          }
          case 24: {
            if (!"layout/activity_init_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_init is invalid. Received: "));
            }
            Object viewsWithIds = ActivityInitBinding.viewsWithIds;
            // Five slots, and all of them reach the constructor, in the order 0, 2, 4, 3, 1.
            Object[] bindings = ViewBinding.mapBindings(view, 5, null, ActivityInitBinding.viewsWithIds);
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
            ProgressBar barAt4 = (ProgressBar) bindings[4];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt1 = (TextView) bindings[1];
            ActivityInitBinding binding = new ActivityInitBinding(null, view, layoutAt0, imageAt2, barAt4, textAt3,
                textAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            // Tags are cleared on slots 0 and 1; slots 2 to 4 are left as they are.
            textAt1.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 25: {
            if ("layout/activity_init_first_0".equals(tag)) {
              // activity_init_first is bound by IntroBinding. Its neighbour activity_init, code
              // 24, goes through the full slot mapping instead.
              return new IntroBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_init_first is invalid. Received: "));
          }
          case 26: {
            if (!"layout/activity_language_select_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_language_select is invalid. Received: "));
            }
            Object viewsWithIds = VideoDetailBinding.VIEW_INDEXES;
            // VideoDetailBinding's id table, with 18 slots. Twelve go to the constructor, and
            // slots 10 to 15 are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 18, null, VideoDetailBinding.VIEW_INDEXES);
            ConstraintLayout layoutAt10 = (ConstraintLayout) bindings[10];
            EditText inputAt7 = (EditText) bindings[7];
            FrameLayout layoutAt17 = (FrameLayout) bindings[17];
            RelativeLayout layoutAt12 = (RelativeLayout) bindings[12];
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            AppCompatImageView imageAt1 = (AppCompatImageView) bindings[1];
            LinearLayout layoutAt5 = (LinearLayout) bindings[5];
            LinearLayout layoutAt9 = (LinearLayout) bindings[9];
            LinearLayout layoutAt13 = (LinearLayout) bindings[13];
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            LinearLayout layoutAt14 = (LinearLayout) bindings[14];
            LinearLayout layoutAt2 = (LinearLayout) bindings[2];
            RecyclerView recyclerAt8 = (RecyclerView) bindings[8];
            TextView textAt6 = (TextView) bindings[6];
            AppCompatTextView textAt15 = (AppCompatTextView) bindings[15];
            TextView textAt3 = (TextView) bindings[3];
            AppCompatTextView textAt11 = (AppCompatTextView) bindings[11];
            View viewAt16 = (View) bindings[16];
            VideoDetailBinding binding = new VideoDetailBinding(null, view, inputAt7, layoutAt17, imageAt4, imageAt1,
                layoutAt5, layoutAt9, layoutAt0, layoutAt2, recyclerAt8, textAt6, textAt3, viewAt16);
            // The item field is set to a SwitchAdapter built around this binding and the value 21.
            // This happens before the flags and invalidateAll, so the field is assigned by the
            // time the binding is first invalidated.
            binding.item = new SwitchAdapter(binding, 21);
            binding.dirtyFlags = -1L;
            // The ten setTag(null) calls cover exactly slots 0 to 9; slots 10 to 17 keep their
            // tags. Each of these ten slots must hold a view, or its call throws
            // NullPointerException.
            inputAt7.setTag(null);
            imageAt4.setTag(null);
            imageAt1.setTag(null);
            layoutAt5.setTag(null);
            layoutAt9.setTag(null);
            layoutAt0.setTag(null);
            layoutAt2.setTag(null);
            recyclerAt8.setTag(null);
            textAt6.setTag(null);
            textAt3.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 27: {
            if ("layout/activity_login_0".equals(tag)) {
              // Code 27; the one-line form means activity_login's binding gets nothing but the
              // root from this mapper.
              return new ActivityLoginBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_login is invalid. Received: "));
          }
          case 28: {
            if (!"layout/activity_main_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_main is invalid. Received: "));
            }
            Object viewsWithIds = ScreenBindingImpl.sIdsToIndex;
            // Eight slots, 0 to 7. Slot 1 is not a plain view field. It is the root of a nested
            // bar, which is validated by hand below and wrapped in SettingsPanelBinding.
            Object[] bindings = ViewBinding.mapBindings(view, 8, null, ScreenBindingImpl.sIdsToIndex);
            // Read as Object so that the null test comes before any cast. When slot 1 is empty,
            // the bar binding is simply null.
            Object tabBarView = bindings[1];
            SettingsPanelBinding tabBar;
            findTabBar: {
              // The success path leaves the labeled block with break findTabBar. A null slot skips
              // down to tabBar = null. A missing child falls out of the nested ifs to the throw.
              // Each path either assigns tabBar or throws, which is what lets the compiler accept
              // its later use.
              if (tabBarView != null) {
                View barRoot = (View) tabBarView;
                // missingId always holds the id about to be looked up, because it is updated
                // before each lookup. When a lookup returns null, the throw below names exactly
                // that child. Example: if the first three icons are found and the fourth is not,
                // missingId is 2131363231 at the throw.
                int missingId = 2131363145;
                // Each lookup passes an id and barRoot to ViewFinder.findChildViewById, and a null
                // result counts as missing. A found child of another type throws
                // ClassCastException rather than the missing-view error.
                AppCompatImageView firstIcon = (AppCompatImageView) ViewFinder.findChildViewById(2131363145, barRoot);
                if (firstIcon != null) {
                  missingId = 2131363191;
                  AppCompatImageView secondIcon = (AppCompatImageView) ViewFinder.findChildViewById(2131363191, barRoot);
                  if (secondIcon != null) {
                    missingId = 2131363204;
                    AppCompatImageView thirdIcon = (AppCompatImageView) ViewFinder.findChildViewById(2131363204, barRoot);
                    if (thirdIcon != null) {
                      missingId = 2131363231;
                      AppCompatImageView fourthIcon = (AppCompatImageView) ViewFinder.findChildViewById(2131363231, barRoot);
                      if (fourthIcon != null) {
                        missingId = 2131363239;
                        AppCompatImageView fifthIcon = (AppCompatImageView) ViewFinder.findChildViewById(2131363239, barRoot);
                        if (fifthIcon != null) {
                          missingId = 2131363274;
                          AppCompatImageView sixthIcon = (AppCompatImageView) ViewFinder.findChildViewById(2131363274, barRoot);
                          if (sixthIcon != null) {
                            missingId = 2131363336;
                            LinearLayout firstTab = (LinearLayout) ViewFinder.findChildViewById(2131363336, barRoot);
                            if (firstTab != null) {
                              missingId = 2131363370;
                              LinearLayout secondTab = (LinearLayout) ViewFinder.findChildViewById(2131363370, barRoot);
                              if (secondTab != null) {
                                missingId = 2131363378;
                                LinearLayout thirdTab = (LinearLayout) ViewFinder.findChildViewById(2131363378, barRoot);
                                if (thirdTab != null) {
                                  missingId = 2131363400;
                                  LinearLayout fourthTab = (LinearLayout) ViewFinder.findChildViewById(2131363400, barRoot);
                                  if (fourthTab != null) {
                                    missingId = 2131363403;
                                    LinearLayout fifthTab = (LinearLayout) ViewFinder.findChildViewById(2131363403, barRoot);
                                    if (fifthTab != null) {
                                      missingId = 2131363432;
                                      LinearLayout sixthTab = (LinearLayout) ViewFinder.findChildViewById(2131363432, barRoot);
                                      if (sixthTab != null) {
                                        missingId = 2131364189;
                                        TextView firstLabel = (TextView) ViewFinder.findChildViewById(2131364189, barRoot);
                                        if (firstLabel != null) {
                                          missingId = 2131364250;
                                          TextView secondLabel = (TextView) ViewFinder.findChildViewById(2131364250, barRoot);
                                          if (secondLabel != null) {
                                            missingId = 2131364265;
                                            TextView thirdLabel = (TextView) ViewFinder.findChildViewById(2131364265, barRoot);
                                            if (thirdLabel != null) {
                                              missingId = 2131364284;
                                              TextView fourthLabel = (TextView) ViewFinder.findChildViewById(2131364284, barRoot);
                                              if (fourthLabel != null) {
                                                missingId = 2131364292;
                                                TextView fifthLabel = (TextView) ViewFinder.findChildViewById(2131364292, barRoot);
                                                if (fifthLabel != null) {
                                                  missingId = 2131364344;
                                                  TextView sixthLabel = (TextView) ViewFinder.findChildViewById(2131364344, barRoot);
                                                  if (sixthLabel != null) {
                                                    LinearLayout barLayout = (LinearLayout) barRoot;
                                                    tabBar = new SettingsPanelBinding(barLayout, firstIcon, secondIcon,
                                                        thirdIcon, fourthIcon, fifthIcon, sixthIcon, firstTab, secondTab,
                                                        thirdTab, fourthTab, fifthTab, sixthTab, firstLabel, secondLabel,
                                                        thirdLabel, fourthLabel, fifthLabel, sixthLabel);
                                                    // All eighteen children were found, in a fixed
                                                    // order: six icons, six tab rows and six labels. The
                                                    // break skips both the throw and the null
                                                    // assignment, leaving tabBar set.
                                                    break findTabBar;
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
                // Reached only when slot 1 exists but a child lookup failed. getResourceName turns
                // missingId into its full resource name for the message. If the resources did not
                // know the id, it would throw Resources.NotFoundException instead of the exception
                // below.
                String message = "Missing required view with ID: "
                    .concat(barRoot.getResources().getResourceName(missingId));
                // The bar's absence becomes a NullPointerException carrying the resource name. It
                // is raised while the binding is created, not later when the absent child would be
                // used.
                throw new NullPointerException(message);
              }
              // Slot 1 was null, so the activity_main binding is built without the bar, and the
              // constructor receives null in that position.
              tabBar = null;
            }
            // The remaining slots are cast after the bar check, so a missing bar child aborts
            // before any of them is read.
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            View viewAt6 = (View) bindings[6];
            RelativeLayout layoutAt5 = (RelativeLayout) bindings[5];
            FrameLayout layoutAt3 = (FrameLayout) bindings[3];
            View viewAt4 = (View) bindings[4];
            ViewStub stubAt7 = (ViewStub) bindings[7];
            // Slot 7 is wrapped in androidx.databinding.ViewStubProxy without a null check, so the
            // layout is expected to hold a ViewStub there.
            androidx.databinding.ViewStubProxy stubHolder = new androidx.databinding.ViewStubProxy(stubAt7);
            FrameLayout layoutAt2 = (FrameLayout) bindings[2];
            // The constructor receives the bar, then slots 0, 6, 5, 3 and 4, the stub proxy and
            // slot 2. All eight slots are accounted for.
            ScreenBindingImpl binding = new ScreenBindingImpl(null, view, tabBar, layoutAt0, viewAt6, layoutAt5,
                layoutAt3, viewAt4, stubHolder, layoutAt2);
            binding.mDirtyFlags = -1L;
            layoutAt0.setTag(null);
            // The proxy gets its containing binding after the binding exists and before setRootTag
            // and invalidateAll. The proxy was created first, so its constructor could not receive
            // the binding.
            stubHolder.setContainingBinding(binding);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 29: {
            if ("layout/activity_me_0".equals(tag)) {
              // activity_me is handled by SettingsDetailBinding, code 29, from the root view
              // alone.
              return new SettingsDetailBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_me is invalid. Received: "));
          }
          case 30: {
            if ("layout/activity_movie_list_0".equals(tag)) {
              // Code 30 gives 29 / 50 = 0. activity_movie_list is bound by
              // RecyclerTitleBarBinding.
              return new RecyclerTitleBarBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_movie_list is invalid. Received: "));
          }
          case 31: {
            if ("layout/activity_news_detail_0".equals(tag)) {
              // activity_news_detail is paired with NewsWebBinding. Like the other one-line cases,
              // it returns without calling invalidateAll here.
              return new NewsWebBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_news_detail is invalid. Received: "));
          }
          case 32: {
            if ("layout/activity_news_list_0".equals(tag)) {
              return new ActivityNewsListBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_news_list is invalid. Received: "));
          }
          case 33: {
            if ("layout/activity_news_mid_0".equals(tag)) {
              return new ActivityNewsMidBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_news_mid is invalid. Received: "));
          }
          case 34: {
            if ("layout/activity_pdf_file_0".equals(tag)) {
              return new ActivityPdfFileBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_pdf_file is invalid. Received: "));
          }
          case 35: {
            if ("layout/activity_pdf_reader_0".equals(tag)) {
              return new ActivityPdfReaderBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_pdf_reader is invalid. Received: "));
          }
          case 36: {
            if ("layout/activity_remove_0".equals(tag)) {
              // activity_remove is served by OptionsDialogBinding, code 36.
              return new OptionsDialogBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_remove is invalid. Received: "));
          }
          case 37: {
            if (!"layout/activity_search_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_search is invalid. Received: "));
            }
            Object viewsWithIds = SearchPanelBinding.viewIdMap;
            // SearchPanelBinding's id table, with 23 slots from 0 to 22. Slot 18 is validated as a
            // nested header and slot 17 goes to SearchIncludeBinding; the other slots are plain
            // views.
            Object[] bindings = ViewBinding.mapBindings(view, 23, null, SearchPanelBinding.viewIdMap);
            EditText inputAt4 = (EditText) bindings[4];
            FrameLayout layoutAt8 = (FrameLayout) bindings[8];
            FrameLayout layoutAt22 = (FrameLayout) bindings[22];
            FrameLayout layoutAt0 = (FrameLayout) bindings[0];
            VisibleFlexboxLayout flexboxAt13 = (VisibleFlexboxLayout) bindings[13];
            VisibleFlexboxLayout flexboxAt11 = (VisibleFlexboxLayout) bindings[11];
            FrameLayout layoutAt16 = (FrameLayout) bindings[16];
            // Slot 18 is read as Object and checked only when present. An absent header is
            // accepted, since the block has no else branch.
            Object headerView = bindings[18];
            checkHeader: {
              if (headerView != null) {
                View headerRoot = (View) headerView;
                int missingId = 2131363223;
                // The header must contain two children, tried in order. missingId is advanced
                // before the second lookup, so the error names whichever child failed. Nothing
                // from the header is passed into the binding; the check only decides whether
                // construction continues.
                if ((AppCompatImageView) ViewFinder.findChildViewById(2131363223, headerRoot) != null) {
                  missingId = 2131364271;
                  if ((TextView) ViewFinder.findChildViewById(2131364271, headerRoot) != null) {
                    LinearLayout headerLayout = (LinearLayout) headerRoot;
                    break checkHeader;
                  }
                }
                // Thrown only for a present header with a missing child. The message carries the
                // full resource name of the id in missingId.
                String message = "Missing required view with ID: "
                    .concat(headerRoot.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
            }
            AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
            AppCompatImageView imageAt14 = (AppCompatImageView) bindings[14];
            AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
            AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
            AppCompatImageView imageAt7 = (AppCompatImageView) bindings[7];
            LinearLayout layoutAt9 = (LinearLayout) bindings[9];
            LinearLayout layoutAt12 = (LinearLayout) bindings[12];
            LinearLayout layoutAt20 = (LinearLayout) bindings[20];
            LinearLayout layoutAt21 = (LinearLayout) bindings[21];
            RelativeLayout layoutAt19 = (RelativeLayout) bindings[19];
            RecyclerView recyclerAt1 = (RecyclerView) bindings[1];
            RecyclerView recyclerAt15 = (RecyclerView) bindings[15];
            TextView textAt6 = (TextView) bindings[6];
            TextView textAt10 = (TextView) bindings[10];
            // The ad's frame (22) is also the container whose visibility follows the ad: the root (0)
            // would hide the whole screen while no ad is held.
            SearchPanelBinding binding = new SearchPanelBinding(null, view, inputAt4, layoutAt8, layoutAt22,
                layoutAt22, flexboxAt13, flexboxAt11, layoutAt16, imageAt5, imageAt14, imageAt3, imageAt2, imageAt7,
                layoutAt9, layoutAt12, layoutAt19, recyclerAt1, recyclerAt15, textAt6, textAt10);
            // changeListener is attached before the dirty flags and invalidateAll, so it is set by
            // the time the binding is first invalidated. Other cases assign a ChangeHandler,
            // ChangeListener or SwitchAdapter to a field of the same name.
            binding.changeListener = new ChangeCallback(binding, 19);
            binding.dirtyFlags = -1L;
            // Together with the four calls after slot 17, these clear the tags of exactly slots 0
            // to 16. Each of those slots must be non-null.
            inputAt4.setTag(null);
            layoutAt8.setTag(null);
            layoutAt0.setTag(null);
            flexboxAt13.setTag(null);
            flexboxAt11.setTag(null);
            layoutAt16.setTag(null);
            imageAt5.setTag(null);
            imageAt14.setTag(null);
            imageAt3.setTag(null);
            imageAt2.setTag(null);
            imageAt7.setTag(null);
            layoutAt9.setTag(null);
            layoutAt12.setTag(null);
            // Slot 17 is handed to SearchIncludeBinding.bind only when present. Nothing from that
            // call is stored on the search binding.
            Object tipsView = bindings[17];
            if (tipsView != null) {
              SearchIncludeBinding.bind((View) tipsView);
            }
            recyclerAt1.setTag(null);
            recyclerAt15.setTag(null);
            textAt6.setTag(null);
            textAt10.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 38: {
            if ("layout/activity_short_user_0".equals(tag)) {
              // Code 38, activity_short_user, built from the root alone.
              return new ActivityShortUserBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_short_user is invalid. Received: "));
          }
          case 39: {
            if (!"layout/activity_short_video_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_short_video is invalid. Received: "));
            }
            Object viewsWithIds = ActivityShortVideoBinding.viewsWithIds;
            // Nine slots. ActivityShortVideoBinding receives slots 6, 4, 3, 1, 7, 5 and 2. Slot 8
            // is cast only, and slot 0 is touched only to clear its tag.
            Object[] bindings = ViewBinding.mapBindings(view, 9, null, ActivityShortVideoBinding.viewsWithIds);
            ConstraintLayout layoutAt8 = (ConstraintLayout) bindings[8];
            FrameLayout layoutAt6 = (FrameLayout) bindings[6];
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            LinearLayout layoutAt3 = (LinearLayout) bindings[3];
            SwipeRefreshLayout refreshAt1 = (SwipeRefreshLayout) bindings[1];
            View viewAt7 = (View) bindings[7];
            View viewAt5 = (View) bindings[5];
            ViewPager2 pagerAt2 = (ViewPager2) bindings[2];
            ActivityShortVideoBinding binding = new ActivityShortVideoBinding(null, view, layoutAt6, imageAt4,
                layoutAt3, refreshAt1, viewAt7, viewAt5, pagerAt2);
            // This binding gets a ChangeHandler built around itself with the value 19, the same
            // second argument the search case gives its ChangeCallback.
            binding.changeListener = new ChangeHandler(binding, 19);
            binding.dirtyFlags = -1L;
            imageAt4.setTag(null);
            layoutAt3.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            refreshAt1.setTag(null);
            pagerAt2.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 40: {
            if ("layout/activity_switch_0".equals(tag)) {
              // Code 40. activity_switch's binding class shares its name, and nothing but the root
              // is passed.
              return new ActivitySwitchBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_switch is invalid. Received: "));
          }
          case 41: {
            if ("layout/activity_test_notify_0".equals(tag)) {
              // Code 41, activity_test_notify: the tag check is the only work the mapper does
              // before calling the constructor.
              return new ActivityTestNotifyBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_test_notify is invalid. Received: "));
          }
          case 42: {
            if (!"layout/activity_today_history_detail_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_today_history_detail is invalid. Received: "));
            }
            Object viewsWithIds = FabRecyclerBindingImpl.sIdsFab;
            // FabRecyclerBindingImpl's id table, with nine slots. Slot 2 is a nested loading block
            // that becomes a BannerCallback, slot 1 a nested title bar, and slot 3 is cast but not
            // passed on.
            Object[] bindings = ViewBinding.mapBindings(view, 9, null, FabRecyclerBindingImpl.sIdsFab);
            ConstraintLayout layoutAt3 = (ConstraintLayout) bindings[3];
            FloatingActionButton fabAt8 = (FloatingActionButton) bindings[8];
            // As with the other nested blocks, an absent slot gives null, and a present one is
            // validated child by child before use.
            Object loadingView = bindings[2];
            BannerCallback loadingCallback;
            findLoading: {
              if (loadingView != null) {
                View loadingRoot = (View) loadingView;
                // The loading root is cast to ConstraintLayout before the child checks. A root of
                // another type therefore throws ClassCastException even when both children exist.
                ConstraintLayout loadingLayout = (ConstraintLayout) loadingRoot;
                int missingId = 2131363482;
                if ((LottieAnimationView) ViewFinder.findChildViewById(2131363482, loadingRoot) != null) {
                  missingId = 2131364281;
                  if ((TextView) ViewFinder.findChildViewById(2131364281, loadingRoot) != null) {
                    // Built only after both children were found. The callback receives the loading
                    // root itself together with the value 20, and break findLoading leaves the
                    // block with loadingCallback assigned.
                    loadingCallback = new BannerCallback(loadingLayout, 20);
                    break findLoading;
                  }
                }
                String message = "Missing required view with ID: "
                    .concat(loadingRoot.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
              loadingCallback = null;
            }
            Object titleView = bindings[1];
            // The title bar gets no child-by-child check here. TitleBarBinding.bind is called on
            // the slot when it is present, and a null slot gives a null titleBar.
            TitleBarBinding titleBar = titleView != null ? TitleBarBinding.bind((View) titleView) : null;
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            AppCompatImageView imageAt6 = (AppCompatImageView) bindings[6];
            RecyclerView recyclerAt7 = (RecyclerView) bindings[7];
            AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
            // The constructor gets slot 8, the loading callback, the title bar, then slots 4, 6, 7
            // and 5. Either nested value may be null.
            FabRecyclerBindingImpl binding = new FabRecyclerBindingImpl(null, view, fabAt8, loadingCallback, titleBar,
                imageAt4, imageAt6, recyclerAt7, textAt5);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 43: {
            if (!"layout/activity_today_history_list_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_today_history_list is invalid. Received: "));
            }
            Object viewsWithIds = ActivityTodayHistoryListBinding.viewsWithIds;
            // Seven slots. Only slots 6, 2 and 4 reach the constructor; slots 1, 3 and 5 are cast
            // only.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, ActivityTodayHistoryListBinding.viewsWithIds);
            ConstraintLayout layoutAt1 = (ConstraintLayout) bindings[1];
            FloatingActionButton fabAt6 = (FloatingActionButton) bindings[6];
            AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
            LottieAnimationView animationAt5 = (LottieAnimationView) bindings[5];
            RecyclerView recyclerAt4 = (RecyclerView) bindings[4];
            AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
            ActivityTodayHistoryListBinding binding = new ActivityTodayHistoryListBinding(null, view, fabAt6,
                imageAt2, recyclerAt4);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 44: {
            if ("layout/activity_trans_0".equals(tag)) {
              // activity_trans is bound by FormScreenBinding, code 44.
              return new FormScreenBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_trans is invalid. Received: "));
          }
          case 45: {
            if (!"layout/activity_trans_chat_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_trans_chat is invalid. Received: "));
            }
            Object includedLayouts = ActivityTransChatBinding.includedLayouts;
            // A non-null include table is passed as the third argument here. Slot 2 is then read
            // as a TransChatPanelBinding, a binding object, while the other slots are views.
            Object[] bindings = ViewBinding.mapBindings(view, 8, ActivityTransChatBinding.includedLayouts,
                ActivityTransChatBinding.viewsWithIds);
            ConstraintLayout layoutAt3 = (ConstraintLayout) bindings[3];
            FrameLayout layoutAt7 = (FrameLayout) bindings[7];
            AppCompatImageView imageAt1 = (AppCompatImageView) bindings[1];
            AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
            TransChatPanelBinding panelAt2 = (TransChatPanelBinding) bindings[2];
            AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
            View viewAt6 = (View) bindings[6];
            ActivityTransChatBinding binding = new ActivityTransChatBinding(null, view, layoutAt7, imageAt1,
                imageAt5, panelAt2, viewAt6);
            binding.dirtyFlags = -1L;
            imageAt1.setTag(null);
            // The included binding is told its containing binding only if slot 2 was filled.
            // Without the include this step is skipped, and the constructor has already received
            // null for the panel.
            ViewBinding included = panelAt2;
            if (included != null) {
              included.containingBinding = binding;
            }
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 46: {
            if (!"layout/activity_weather_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_weather is invalid. Received: "));
            }
            Object viewsWithIds = WeatherFragmentBinding.VIEW_INDEX_MAP;
            // The largest table in this file: 47 slots, 0 to 46. Slot 15 is a nested ad block that
            // is validated but not kept. Forty-one of the remaining slots go to the constructor,
            // and slots 22, 25, 34 and 37 are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 47, null, WeatherFragmentBinding.VIEW_INDEX_MAP);
            WeatherAqiView aqiAt8 = (WeatherAqiView) bindings[8];
            FrameLayout layoutAt6 = (FrameLayout) bindings[6];
            AppCompatImageView imageAt20 = (AppCompatImageView) bindings[20];
            AppCompatImageView imageAt16 = (AppCompatImageView) bindings[16];
            AppCompatImageView imageAt44 = (AppCompatImageView) bindings[44];
            AppCompatImageView imageAt40 = (AppCompatImageView) bindings[40];
            AppCompatImageView imageAt19 = (AppCompatImageView) bindings[19];
            AppCompatImageView imageAt43 = (AppCompatImageView) bindings[43];
            AppCompatImageView imageAt38 = (AppCompatImageView) bindings[38];
            AppCompatImageView imageAt41 = (AppCompatImageView) bindings[41];
            AppCompatImageView imageAt42 = (AppCompatImageView) bindings[42];
            LinearLayout layoutAt45 = (LinearLayout) bindings[45];
            RelativeLayout layoutAt22 = (RelativeLayout) bindings[22];
            LinearLayout layoutAt17 = (LinearLayout) bindings[17];
            LinearLayout layoutAt25 = (LinearLayout) bindings[25];
            RelativeLayout layoutAt23 = (RelativeLayout) bindings[23];
            RelativeLayout layoutAt26 = (RelativeLayout) bindings[26];
            RecyclerView recyclerAt29 = (RecyclerView) bindings[29];
            RecyclerView recyclerAt28 = (RecyclerView) bindings[28];
            NestedScrollView scrollAt21 = (NestedScrollView) bindings[21];
            TextView textAt7 = (TextView) bindings[7];
            TextView textAt9 = (TextView) bindings[9];
            TextView textAt18 = (TextView) bindings[18];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt14 = (TextView) bindings[14];
            TextView textAt24 = (TextView) bindings[24];
            TextView textAt5 = (TextView) bindings[5];
            TextView textAt10 = (TextView) bindings[10];
            TextView textAt30 = (TextView) bindings[30];
            TextView textAt31 = (TextView) bindings[31];
            TextView textAt13 = (TextView) bindings[13];
            TextView textAt32 = (TextView) bindings[32];
            TextView textAt39 = (TextView) bindings[39];
            TextView textAt46 = (TextView) bindings[46];
            TextView textAt33 = (TextView) bindings[33];
            TextView textAt35 = (TextView) bindings[35];
            TextView textAt34 = (TextView) bindings[34];
            TextView textAt36 = (TextView) bindings[36];
            TextView textAt37 = (TextView) bindings[37];
            TextView textAt1 = (TextView) bindings[1];
            TextView textAt11 = (TextView) bindings[11];
            TextView textAt2 = (TextView) bindings[2];
            TextView textAt12 = (TextView) bindings[12];
            TextView textAt27 = (TextView) bindings[27];
            TextView textAt4 = (TextView) bindings[4];
            // A long positional list: 41 view arguments after null and the root. Many share the
            // type TextView, so the compiler cannot catch two swapped positions. The order must
            // match the constructor parameter for parameter.
            WeatherFragmentBinding binding = new WeatherFragmentBinding(null, view, aqiAt8, layoutAt6, imageAt20,
                imageAt16, imageAt44, imageAt40, imageAt19, imageAt43, imageAt38, imageAt41, imageAt42, layoutAt45,
                layoutAt17, layoutAt23, layoutAt26, recyclerAt29, recyclerAt28, scrollAt21, textAt7, textAt9,
                textAt18, textAt3, textAt14, textAt24, textAt5, textAt10, textAt30, textAt31, textAt13, textAt32,
                textAt39, textAt46, textAt33, textAt35, textAt36, textAt1, textAt11, textAt2, textAt12, textAt27,
                textAt4);
            binding.dirtyFlags = -1L;
            // These calls, together with the ones after the ad check, clear the tags of exactly
            // slots 0 to 14. Slot 16 and above are untouched.
            aqiAt8.setTag(null);
            layoutAt6.setTag(null);
            ((RelativeLayout) bindings[0]).setTag(null);
            // The ad block in slot 15 is checked between tag clears. A failure here throws after
            // slots 0, 6 and 8 have already lost their tags.
            Object adView = bindings[15];
            checkAd: {
              if (adView != null) {
                View adRoot = (View) adView;
                // Nine required children are tried in order: three TextViews, an AdIconView, a
                // MediaView, another TextView, two CardViews and a RelativeLayout. The first one
                // missing is named in the exception.
                int missingId = 2131361876;
                if ((TextView) ViewFinder.findChildViewById(2131361876, adRoot) != null) {
                  missingId = 2131361886;
                  if ((TextView) ViewFinder.findChildViewById(2131361886, adRoot) != null) {
                    missingId = 2131361893;
                    if ((TextView) ViewFinder.findChildViewById(2131361893, adRoot) != null) {
                      missingId = 2131361900;
                      if ((AdIconView) ViewFinder.findChildViewById(2131361900, adRoot) != null) {
                        missingId = 2131361908;
                        if ((MediaView) ViewFinder.findChildViewById(2131361908, adRoot) != null) {
                          missingId = 2131361916;
                          if ((TextView) ViewFinder.findChildViewById(2131361916, adRoot) != null) {
                            missingId = 2131362513;
                            if ((CardView) ViewFinder.findChildViewById(2131362513, adRoot) != null) {
                              missingId = 2131362666;
                              if ((CardView) ViewFinder.findChildViewById(2131362666, adRoot) != null) {
                                missingId = 2131363873;
                                if ((RelativeLayout) ViewFinder.findChildViewById(2131363873, adRoot) != null) {
                                  RelativeLayout adLayout = (RelativeLayout) adRoot;
                                  break checkAd;
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
                String message = "Missing required view with ID: "
                    .concat(adRoot.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
              }
            }
            textAt7.setTag(null);
            textAt9.setTag(null);
            textAt3.setTag(null);
            textAt14.setTag(null);
            textAt5.setTag(null);
            textAt10.setTag(null);
            textAt13.setTag(null);
            textAt1.setTag(null);
            textAt11.setTag(null);
            textAt2.setTag(null);
            textAt12.setTag(null);
            textAt4.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 47: {
            if ("layout/activity_web_0".equals(tag)) {
              // activity_web, code 47, is bound by ActivityWebBindingImpl from the root.
              return new ActivityWebBindingImpl(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_web is invalid. Received: "));
          }
          case 48: {
            if (!"layout/activity_webstore_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_webstore is invalid. Received: "));
            }
            Object viewsWithIds = HomeWebStoreBinding.sViewsWithIds;
            // Eleven slots. The constructor keeps exactly slots 0 to 4, which are also the five
            // whose tags are cleared. Slots 5 to 10 are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 11, null, HomeWebStoreBinding.sViewsWithIds);
            ConstraintLayout layoutAt4 = (ConstraintLayout) bindings[4];
            AppCompatImageView imageAt1 = (AppCompatImageView) bindings[1];
            AppCompatImageView imageAt7 = (AppCompatImageView) bindings[7];
            LinearLayout layoutAt6 = (LinearLayout) bindings[6];
            LinearLayout layoutAt5 = (LinearLayout) bindings[5];
            RecyclerView recyclerAt2 = (RecyclerView) bindings[2];
            RecyclerView recyclerAt3 = (RecyclerView) bindings[3];
            SwipeRefreshLayout refreshAt0 = (SwipeRefreshLayout) bindings[0];
            TextView textAt9 = (TextView) bindings[9];
            TextView textAt8 = (TextView) bindings[8];
            TextView textAt10 = (TextView) bindings[10];
            HomeWebStoreBinding binding = new HomeWebStoreBinding(null, view, layoutAt4, imageAt1, recyclerAt2,
                recyclerAt3, refreshAt0);
            binding.mDirtyFlags = -1L;
            layoutAt4.setTag(null);
            imageAt1.setTag(null);
            recyclerAt2.setTag(null);
            recyclerAt3.setTag(null);
            refreshAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 49: {
            if (!"layout/activity_welcome_webview_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for activity_welcome_webview is invalid. Received: "));
            }
            Object viewsWithIds = WebPageBinding2.sViewsWithIds;
            // Fourteen slots. Nine go to the constructor, and slots 1, 8, 10, 11 and 12 are cast
            // only. Slot 6 must hold a WebView.
            Object[] bindings = ViewBinding.mapBindings(view, 14, null, WebPageBinding2.sViewsWithIds);
            ConstraintLayout layoutAt8 = (ConstraintLayout) bindings[8];
            ConstraintLayout layoutAt5 = (ConstraintLayout) bindings[5];
            AppCompatImageView imageAt10 = (AppCompatImageView) bindings[10];
            AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
            LinearLayout layoutAt9 = (LinearLayout) bindings[9];
            LinearLayout layoutAt1 = (LinearLayout) bindings[1];
            ProgressBar barAt7 = (ProgressBar) bindings[7];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            TextView textAt12 = (TextView) bindings[12];
            TextView textAt11 = (TextView) bindings[11];
            TextView textAt13 = (TextView) bindings[13];
            AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
            View viewAt4 = (View) bindings[4];
            WebView webViewAt6 = (WebView) bindings[6];
            WebPageBinding2 binding = new WebPageBinding2(null, view, layoutAt5, imageAt2, layoutAt9, barAt7,
                layoutAt0, textAt13, textAt3, viewAt4, webViewAt6);
            binding.mDirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 50: {
            if (!"layout/dialog_add_bookmark_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_add_bookmark is invalid. Received: "));
            }
            Object viewsWithIds = DialogAddBookmarkBinding.viewsWithIds;
            // Thirteen slots, but DialogAddBookmarkBinding keeps only slots 0, 6 and 10. The other
            // ten are cast only, as type checks.
            Object[] bindings = ViewBinding.mapBindings(view, 13, null, DialogAddBookmarkBinding.viewsWithIds);
            Button buttonAt11 = (Button) bindings[11];
            Button buttonAt12 = (Button) bindings[12];
            EditText inputAt4 = (EditText) bindings[4];
            EditText inputAt8 = (EditText) bindings[8];
            RelativeLayout layoutAt0 = (RelativeLayout) bindings[0];
            AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
            AppCompatImageView imageAt9 = (AppCompatImageView) bindings[9];
            View viewAt6 = (View) bindings[6];
            View viewAt10 = (View) bindings[10];
            LinearLayout layoutAt1 = (LinearLayout) bindings[1];
            LinearLayout layoutAt3 = (LinearLayout) bindings[3];
            LinearLayout layoutAt7 = (LinearLayout) bindings[7];
            TextView textAt2 = (TextView) bindings[2];
            DialogAddBookmarkBinding binding = new DialogAddBookmarkBinding(null, view, layoutAt0, viewAt6, viewAt10);
            binding.dirtyFlags = -1L;
            ((RelativeLayout) layoutAt0).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
        }
        // Reached only for a code with no case. getDataBinder calls this method only for codes 1
        // to 50, and each of those has a case. So only a direct caller passing another code gets
        // null here.
        return null;
  }

  /**
   * Same contract as createBindingsFirst, for codes 51 to 100. Each code has one case, the tag is
   * checked first, and a code without a case returns null.
   */
  public static ViewBinding createBindingsSecond(View view, int viewId, Object tag) {
        switch (viewId) {
          case 51: {
            if (!"layout/dialog_camera_trans_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_camera_trans is invalid. Received: "));
            }
            Object viewsWithIds = ListItemBindingImpl.sViewsWithIds;
            // Thirteen slots, and all of them reach ListItemBindingImpl. Only slots 0 to 6 have
            // their tags cleared.
            Object[] bindings = ViewBinding.mapBindings(view, 13, null, ListItemBindingImpl.sViewsWithIds);
            FrameLayout layoutAt9 = (FrameLayout) bindings[9];
            AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
            AppCompatImageView imageAt6 = (AppCompatImageView) bindings[6];
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            TextView textAt11 = (TextView) bindings[11];
            TextView textAt1 = (TextView) bindings[1];
            TextView textAt2 = (TextView) bindings[2];
            TextView textAt12 = (TextView) bindings[12];
            TextView textAt4 = (TextView) bindings[4];
            TextView textAt5 = (TextView) bindings[5];
            View viewAt8 = (View) bindings[8];
            View viewAt10 = (View) bindings[10];
            View viewAt7 = (View) bindings[7];
            ListItemBindingImpl binding = new ListItemBindingImpl(null, view, layoutAt9, imageAt3, imageAt6,
                layoutAt0, textAt11, textAt1, textAt2, textAt12, textAt4, textAt5, viewAt8, viewAt10, viewAt7);
            binding.mDirtyFlags = -1L;
            imageAt3.setTag(null);
            imageAt6.setTag(null);
            layoutAt0.setTag(null);
            textAt1.setTag(null);
            textAt2.setTag(null);
            textAt4.setTag(null);
            textAt5.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 52: {
            if ("layout/dialog_clear_cache_0".equals(tag)) {
              // This binding class is imported from the binding package rather than
              // app.ui.binding, as are a few others. The case is handled the same way either way.
              return new DialogClearCacheBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_clear_cache is invalid. Received: "));
          }
          case 53: {
            if ("layout/dialog_clipboard_0".equals(tag)) {
              // dialog_clipboard, code 53, gives (53 - 1) / 50 = 1, which is why it sits in this
              // method.
              return new DialogClipboardBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_clipboard is invalid. Received: "));
          }
          case 54: {
            if ("layout/dialog_common_0".equals(tag)) {
              // dialog_common is bound by ConfirmDialogBinding. The single-button variant,
              // dialog_common_single, uses a different class just below.
              return new ConfirmDialogBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_common is invalid. Received: "));
          }
          case 55: {
            if ("layout/dialog_common_single_0".equals(tag)) {
              // DialogActionBinding serves dialog_common_single, code 55.
              return new DialogActionBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_common_single is invalid. Received: "));
          }
          case 56: {
            if ("layout/dialog_detect_link_0".equals(tag)) {
              // dialog_detect_link is built by ShapeImageBinding2 from the root view alone.
              return new ShapeImageBinding2(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_detect_link is invalid. Received: "));
          }
          case 57: {
            if ("layout/dialog_detect_loading_0".equals(tag)) {
              // dialog_detect_loading is paired with AnimatedTextBinding, code 57.
              return new AnimatedTextBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_detect_loading is invalid. Received: "));
          }
          case 58: {
            if ("layout/dialog_detect_video_0".equals(tag)) {
              return new DialogDetectVideoBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_detect_video is invalid. Received: "));
          }
          case 59: {
            if ("layout/dialog_download_licence_0".equals(tag)) {
              // dialog_download_licence uses TextCardBinding. The mismatch between names is
              // harmless as long as this case and the table agree.
              return new TextCardBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_download_licence is invalid. Received: "));
          }
          case 60: {
            if ("layout/dialog_download_success_0".equals(tag)) {
              return new DialogDownloadSuccessBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_download_success is invalid. Received: "));
          }
          case 61: {
            if ("layout/dialog_download_tip_0".equals(tag)) {
              // dialog_download_tip, code 61, is built by MediaItemBinding2.
              return new MediaItemBinding2(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_download_tip is invalid. Received: "));
          }
          case 62: {
            if (!"layout/dialog_dplk_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_dplk is invalid. Received: "));
            }
            Object viewsWithIds = DialogDplkBinding.viewsWithIds;
            // Seven slots and seven view arguments after null and the root, so every slot is kept.
            // Only slot 0's tag is cleared.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, DialogDplkBinding.viewsWithIds);
            Button buttonAt6 = (Button) bindings[6];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
            TextView textAt5 = (TextView) bindings[5];
            TextView textAt3 = (TextView) bindings[3];
            View viewAt1 = (View) bindings[1];
            DialogDplkBinding binding = new DialogDplkBinding(null, view, buttonAt6, layoutAt0, imageAt4, imageAt2,
                textAt5, textAt3, viewAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 63: {
            if ("layout/dialog_feedback_search_0".equals(tag)) {
              // Code 63. DialogFeedbackSearchBinding is one of the classes imported from the
              // binding package.
              return new DialogFeedbackSearchBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_feedback_search is invalid. Received: "));
          }
          case 64: {
            if (!"layout/dialog_file_open_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_file_open is invalid. Received: "));
            }
            Object viewsWithIds = ButtonRowBinding.viewIdMap;
            // Six LinearLayout or FrameLayout slots, all passed to ButtonRowBinding in the order
            // 5, 0, 3, 1, 4, 2.
            Object[] bindings = ViewBinding.mapBindings(view, 6, null, ButtonRowBinding.viewIdMap);
            LinearLayout layoutAt5 = (LinearLayout) bindings[5];
            FrameLayout layoutAt0 = (FrameLayout) bindings[0];
            LinearLayout layoutAt3 = (LinearLayout) bindings[3];
            LinearLayout layoutAt1 = (LinearLayout) bindings[1];
            LinearLayout layoutAt4 = (LinearLayout) bindings[4];
            LinearLayout layoutAt2 = (LinearLayout) bindings[2];
            ButtonRowBinding binding = new ButtonRowBinding(null, view, layoutAt5, layoutAt0, layoutAt3, layoutAt1,
                layoutAt4, layoutAt2);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 65: {
            if ("layout/dialog_file_operation_0".equals(tag)) {
              // Code 65, dialog_file_operation, built from the root alone. Its sibling
              // dialog_file_property uses the slot path just below.
              return new DialogFileOperationBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_file_operation is invalid. Received: "));
          }
          case 66: {
            if (!"layout/dialog_file_property_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_file_property is invalid. Received: "));
            }
            Object viewsWithIds = TableDetailBinding.viewIdIndex;
            // Ten slots, all passed on. The three TableRow slots, 2, 8 and 5, sit between the root
            // and the text slots in the argument list.
            Object[] bindings = ViewBinding.mapBindings(view, 10, null, TableDetailBinding.viewIdIndex);
            FrameLayout layoutAt0 = (FrameLayout) bindings[0];
            TableRow rowAt2 = (TableRow) bindings[2];
            TableRow rowAt8 = (TableRow) bindings[8];
            TableRow rowAt5 = (TableRow) bindings[5];
            TextView textAt9 = (TextView) bindings[9];
            TextView textAt1 = (TextView) bindings[1];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt6 = (TextView) bindings[6];
            TextView textAt7 = (TextView) bindings[7];
            TextView textAt4 = (TextView) bindings[4];
            TableDetailBinding binding = new TableDetailBinding(null, view, layoutAt0, rowAt2, rowAt8, rowAt5,
                textAt9, textAt1, textAt3, textAt6, textAt7, textAt4);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 67: {
            if (!"layout/dialog_focus_demo_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_focus_demo is invalid. Received: "));
            }
            Object viewsWithIds = ButtonPanelBinding.viewIdToIndex;
            // Seven slots. ButtonPanelBinding gets slots 1, 2, 0 and 3, and slots 4, 5 and 6 are
            // cast only. Tags are cleared on slots 0 to 2.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, ButtonPanelBinding.viewIdToIndex);
            Button buttonAt1 = (Button) bindings[1];
            Button buttonAt2 = (Button) bindings[2];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            LottieAnimationView animationAt5 = (LottieAnimationView) bindings[5];
            TextView textAt6 = (TextView) bindings[6];
            TextView textAt4 = (TextView) bindings[4];
            View viewAt3 = (View) bindings[3];
            ButtonPanelBinding binding = new ButtonPanelBinding(null, view, buttonAt1, buttonAt2, layoutAt0, viewAt3);
            binding.dirtyFlags = -1L;
            buttonAt1.setTag(null);
            buttonAt2.setTag(null);
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 68: {
            if (!"layout/dialog_guide_notify_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_guide_notify is invalid. Received: "));
            }
            Object viewsWithIds = DialogGuideNotifyBinding.viewsWithIds;
            // Seven slots. Slots 5, 0, 6 and 1 are kept; slots 2, 3 and 4 are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, DialogGuideNotifyBinding.viewsWithIds);
            TextView textAt5 = (TextView) bindings[5];
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt6 = (TextView) bindings[6];
            TextView textAt2 = (TextView) bindings[2];
            View viewAt1 = (View) bindings[1];
            DialogGuideNotifyBinding binding = new DialogGuideNotifyBinding(null, view, textAt5, layoutAt0, textAt6,
                viewAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 69: {
            if ("layout/dialog_language_select_0".equals(tag)) {
              return new DialogLanguageSelectBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_language_select is invalid. Received: "));
          }
          case 70: {
            if ("layout/dialog_lk_all_0".equals(tag)) {
              // dialog_lk_all, code 70. The three related dialogs that follow use
              // PanelSwitchBinding, ExpandedRowBinding and DialogLkLinkBinding.
              return new DialogLkAllBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_lk_all is invalid. Received: "));
          }
          case 71: {
            if ("layout/dialog_lk_image_0".equals(tag)) {
              // dialog_lk_image is served by PanelSwitchBinding.
              return new PanelSwitchBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_lk_image is invalid. Received: "));
          }
          case 72: {
            if ("layout/dialog_lk_image_link_0".equals(tag)) {
              // dialog_lk_image_link is served by ExpandedRowBinding, code 72.
              return new ExpandedRowBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_lk_image_link is invalid. Received: "));
          }
          case 73: {
            if ("layout/dialog_lk_link_0".equals(tag)) {
              return new DialogLkLinkBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_lk_link is invalid. Received: "));
          }
          case 74: {
            if (!"layout/dialog_location_permission_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_location_permission is invalid. Received: "));
            }
            Object viewsWithIds = HeaderBinding.VIEW_INDEX_MAP;
            // The smallest table here: two slots, the root layout in slot 0 and a TextView in slot
            // 1, both passed on.
            Object[] bindings = ViewBinding.mapBindings(view, 2, null, HeaderBinding.VIEW_INDEX_MAP);
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            TextView textAt1 = (TextView) bindings[1];
            HeaderBinding binding = new HeaderBinding(null, view, layoutAt0, textAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 75: {
            if ("layout/dialog_login_0".equals(tag)) {
              // Code 75. Compare dialog_login_required at 76, which builds its binding through the
              // slot path but passes none of the slots on.
              return new DialogLoginBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_login is invalid. Received: "));
          }
          case 76: {
            if (!"layout/dialog_login_required_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_login_required is invalid. Received: "));
            }
            Object viewsWithIds = HeaderBinding2.sViewsWithIds;
            // Thirteen slots are requested and twelve of them cast. HeaderBinding2 is built from
            // the view, 0 and null, so none of the cast views reaches it. The casts still fail
            // fast if a slot holds the wrong type.
            Object[] bindings = ViewBinding.mapBindings(view, 13, null, HeaderBinding2.sViewsWithIds);
            TextView textAt11 = (TextView) bindings[11];
            ShapeableImageView shapeImageAt2 = (ShapeableImageView) bindings[2];
            ImageView imageAt6 = (ImageView) bindings[6];
            LinearLayout layoutAt7 = (LinearLayout) bindings[7];
            LinearLayout layoutAt5 = (LinearLayout) bindings[5];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt4 = (TextView) bindings[4];
            TextView textAt8 = (TextView) bindings[8];
            TextView textAt9 = (TextView) bindings[9];
            TextView textAt10 = (TextView) bindings[10];
            TextView textAt12 = (TextView) bindings[12];
            LinearLayout layoutAt1 = (LinearLayout) bindings[1];
            // This constructor takes the view, an int and a null instead of a view list. After it,
            // the flag field, the root tag and invalidateAll are set up as in the other cases.
            HeaderBinding2 binding = new HeaderBinding2(view, 0, null);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 77: {
            if (!"layout/dialog_long_click_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_long_click is invalid. Received: "));
            }
            Object viewsWithIds = SettingsBinding2.sViewsWithIds;
            // Twenty-nine slots. The constructor gets slots 1 to 15, and slots 16 to 28 are cast
            // only: one ShapeableImageView and twelve AppCompatImageViews.
            Object[] bindings = ViewBinding.mapBindings(view, 29, null, SettingsBinding2.sViewsWithIds);
            AppCompatImageView imageAt25 = (AppCompatImageView) bindings[25];
            AppCompatImageView imageAt26 = (AppCompatImageView) bindings[26];
            AppCompatImageView imageAt28 = (AppCompatImageView) bindings[28];
            ShapeableImageView shapeImageAt16 = (ShapeableImageView) bindings[16];
            AppCompatImageView imageAt19 = (AppCompatImageView) bindings[19];
            AppCompatImageView imageAt18 = (AppCompatImageView) bindings[18];
            AppCompatImageView imageAt17 = (AppCompatImageView) bindings[17];
            AppCompatImageView imageAt20 = (AppCompatImageView) bindings[20];
            AppCompatImageView imageAt23 = (AppCompatImageView) bindings[23];
            AppCompatImageView imageAt22 = (AppCompatImageView) bindings[22];
            AppCompatImageView imageAt21 = (AppCompatImageView) bindings[21];
            AppCompatImageView imageAt24 = (AppCompatImageView) bindings[24];
            AppCompatImageView imageAt27 = (AppCompatImageView) bindings[27];
            RelativeLayout layoutAt11 = (RelativeLayout) bindings[11];
            RelativeLayout layoutAt12 = (RelativeLayout) bindings[12];
            RelativeLayout layoutAt14 = (RelativeLayout) bindings[14];
            RelativeLayout layoutAt4 = (RelativeLayout) bindings[4];
            RelativeLayout layoutAt3 = (RelativeLayout) bindings[3];
            RelativeLayout layoutAt2 = (RelativeLayout) bindings[2];
            RelativeLayout layoutAt5 = (RelativeLayout) bindings[5];
            RelativeLayout layoutAt9 = (RelativeLayout) bindings[9];
            RelativeLayout layoutAt8 = (RelativeLayout) bindings[8];
            RelativeLayout layoutAt6 = (RelativeLayout) bindings[6];
            RelativeLayout layoutAt10 = (RelativeLayout) bindings[10];
            RelativeLayout layoutAt13 = (RelativeLayout) bindings[13];
            SwitchCompat switchAt7 = (SwitchCompat) bindings[7];
            TextView textAt1 = (TextView) bindings[1];
            View viewAt15 = (View) bindings[15];
            SettingsBinding2 binding = new SettingsBinding2(null, view, layoutAt11, layoutAt12, layoutAt14, layoutAt4,
                layoutAt3, layoutAt2, layoutAt5, layoutAt9, layoutAt8, layoutAt6, layoutAt10, layoutAt13, switchAt7,
                textAt1, viewAt15);
            binding.mDirtyFlags = -1L;
            // These setTag calls clear slots 0 to 14, which covers every slot passed in except
            // slot 15.
            layoutAt11.setTag(null);
            layoutAt12.setTag(null);
            layoutAt14.setTag(null);
            layoutAt4.setTag(null);
            layoutAt3.setTag(null);
            layoutAt2.setTag(null);
            layoutAt5.setTag(null);
            layoutAt9.setTag(null);
            layoutAt8.setTag(null);
            layoutAt6.setTag(null);
            layoutAt10.setTag(null);
            layoutAt13.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            switchAt7.setTag(null);
            textAt1.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 78: {
            if (!"layout/dialog_movie_play_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_movie_play is invalid. Received: "));
            }
            Object viewsWithIds = ProfileHeaderBindingImpl.sViewsWithIds;
            // Eight slots; the constructor keeps slots 2, 6, 3 and 4. Slot 0 must be a
            // LinearLayoutCompat for the tag clear below, and slots 1, 5 and 7 are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 8, null, ProfileHeaderBindingImpl.sViewsWithIds);
            ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
            CardView cardAt1 = (CardView) bindings[1];
            AppCompatImageView imageAt6 = (AppCompatImageView) bindings[6];
            ShapeableImageView shapeImageAt3 = (ShapeableImageView) bindings[3];
            AppCompatImageView imageAt7 = (AppCompatImageView) bindings[7];
            TextView textAt5 = (TextView) bindings[5];
            TextView textAt4 = (TextView) bindings[4];
            ProfileHeaderBindingImpl binding = new ProfileHeaderBindingImpl(null, view, layoutAt2, imageAt6,
                shapeImageAt3, textAt4);
            binding.mDirtyFlags = -1L;
            ((LinearLayoutCompat) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 79: {
            if (!"layout/dialog_news_report_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_news_report is invalid. Received: "));
            }
            Object viewsWithIds = LoginFormBindingImpl.sViewsWithIds;
            // Ten slots. Eight are passed to LoginFormBindingImpl, and slots 3 and 5 are cast
            // only.
            Object[] bindings = ViewBinding.mapBindings(view, 10, null, LoginFormBindingImpl.sViewsWithIds);
            Button buttonAt8 = (Button) bindings[8];
            Button buttonAt9 = (Button) bindings[9];
            ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
            ConstraintLayout layoutAt4 = (ConstraintLayout) bindings[4];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            EditText inputAt7 = (EditText) bindings[7];
            TextView textAt6 = (TextView) bindings[6];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt5 = (TextView) bindings[5];
            View viewAt1 = (View) bindings[1];
            LoginFormBindingImpl binding = new LoginFormBindingImpl(null, view, buttonAt8, buttonAt9, layoutAt2,
                layoutAt4, layoutAt0, inputAt7, textAt6, viewAt1);
            binding.mDirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 80: {
            if ("layout/dialog_no_video_0".equals(tag)) {
              // dialog_no_video, code 80, is bound by InfoRowBinding from the root.
              return new InfoRowBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_no_video is invalid. Received: "));
          }
          case 81: {
            if (!"layout/dialog_pdf_file_detail_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_pdf_file_detail is invalid. Received: "));
            }
            Object viewsWithIds = ListItemBinding3.VIEW_INDEXES;
            // Nine slots. Eight are kept, and the ShapeableImageView in slot 1 is cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 9, null, ListItemBinding3.VIEW_INDEXES);
            ShapeableImageView shapeImageAt1 = (ShapeableImageView) bindings[1];
            FrameLayout layoutAt0 = (FrameLayout) bindings[0];
            LinearLayout layoutAt8 = (LinearLayout) bindings[8];
            LinearLayout layoutAt6 = (LinearLayout) bindings[6];
            LinearLayout layoutAt7 = (LinearLayout) bindings[7];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt2 = (TextView) bindings[2];
            TextView textAt5 = (TextView) bindings[5];
            TextView textAt4 = (TextView) bindings[4];
            ListItemBinding3 binding = new ListItemBinding3(null, view, layoutAt0, layoutAt8, layoutAt6, layoutAt7,
                textAt3, textAt2, textAt5, textAt4);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 82: {
            if (!"layout/dialog_playlist_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_playlist is invalid. Received: "));
            }
            Object viewsWithIds = ChatListBindingImpl.sViewsWithIds;
            // Ten slots. ChatListBindingImpl keeps slots 0, 6, 5, 4, 3 and 1; slots 2, 7, 8 and 9
            // are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 10, null, ChatListBindingImpl.sViewsWithIds);
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            AppCompatImageView imageAt8 = (AppCompatImageView) bindings[8];
            LinearLayout layoutAt7 = (LinearLayout) bindings[7];
            RelativeLayout layoutAt2 = (RelativeLayout) bindings[2];
            RecyclerView recyclerAt6 = (RecyclerView) bindings[6];
            FrameLayout layoutAt5 = (FrameLayout) bindings[5];
            TextView textAt9 = (TextView) bindings[9];
            TextView textAt4 = (TextView) bindings[4];
            TextView textAt3 = (TextView) bindings[3];
            View viewAt1 = (View) bindings[1];
            ChatListBindingImpl binding = new ChatListBindingImpl(null, view, layoutAt0, recyclerAt6, layoutAt5,
                textAt4, textAt3, viewAt1);
            binding.mDirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 83: {
            if (!"layout/dialog_quit_notify_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_quit_notify is invalid. Received: "));
            }
            Object viewsWithIds = SummaryBindingImpl.sIdsToIndex;
            // Twelve slots. SummaryBindingImpl keeps slots 10, 11 and 1, and slots 2 to 9 are cast
            // only.
            Object[] bindings = ViewBinding.mapBindings(view, 12, null, SummaryBindingImpl.sIdsToIndex);
            TextView textAt10 = (TextView) bindings[10];
            TextView textAt11 = (TextView) bindings[11];
            AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
            AppCompatImageView imageAt6 = (AppCompatImageView) bindings[6];
            ShapeableImageView shapeImageAt2 = (ShapeableImageView) bindings[2];
            TextView textAt4 = (TextView) bindings[4];
            TextView textAt5 = (TextView) bindings[5];
            TextView textAt9 = (TextView) bindings[9];
            TextView textAt7 = (TextView) bindings[7];
            TextView textAt8 = (TextView) bindings[8];
            View viewAt1 = (View) bindings[1];
            SummaryBindingImpl binding = new SummaryBindingImpl(null, view, textAt10, textAt11, viewAt1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 84: {
            if (!"layout/dialog_rename_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_rename is invalid. Received: "));
            }
            Object viewsWithIds = InputFormDetailBinding.viewIndexMap;
            // Seven slots. Six are kept, and slot 2 is cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, InputFormDetailBinding.viewIndexMap);
            Button buttonAt5 = (Button) bindings[5];
            Button buttonAt6 = (Button) bindings[6];
            EditText inputAt3 = (EditText) bindings[3];
            RelativeLayout layoutAt0 = (RelativeLayout) bindings[0];
            AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
            LinearLayout layoutAt1 = (LinearLayout) bindings[1];
            TextView textAt2 = (TextView) bindings[2];
            InputFormDetailBinding binding = new InputFormDetailBinding(null, view, buttonAt5, buttonAt6, inputAt3,
                layoutAt0, imageAt4, layoutAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 85: {
            if (!"layout/dialog_req_camera_permission_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_req_camera_permission is invalid. Received: "));
            }
            Object viewsWithIds = ButtonBarBindingImpl.sViewsWithIds;
            // Five slots, all kept. Tags are cleared on slots 0 to 3, leaving slot 4 alone.
            Object[] bindings = ViewBinding.mapBindings(view, 5, null, ButtonBarBindingImpl.sViewsWithIds);
            Button buttonAt2 = (Button) bindings[2];
            LinearLayoutCompat layoutAt0 = (LinearLayoutCompat) bindings[0];
            TextView textAt1 = (TextView) bindings[1];
            TextView textAt3 = (TextView) bindings[3];
            View viewAt4 = (View) bindings[4];
            ButtonBarBindingImpl binding = new ButtonBarBindingImpl(null, view, buttonAt2, layoutAt0, textAt1,
                textAt3, viewAt4);
            binding.mDirtyFlags = -1L;
            buttonAt2.setTag(null);
            layoutAt0.setTag(null);
            textAt1.setTag(null);
            textAt3.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 86: {
            if (!"layout/dialog_req_mic_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_req_mic is invalid. Received: "));
            }
            Object viewsWithIds = SummaryItemBinding3.VIEWS_WITH_IDS;
            // Six slots. Five are kept, and slot 2 is cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 6, null, SummaryItemBinding3.VIEWS_WITH_IDS);
            TextView textAt4 = (TextView) bindings[4];
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt5 = (TextView) bindings[5];
            TextView textAt2 = (TextView) bindings[2];
            View viewAt1 = (View) bindings[1];
            SummaryItemBinding3 binding = new SummaryItemBinding3(null, view, textAt4, layoutAt0, textAt3, textAt5,
                viewAt1);
            binding.mDirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 87: {
            if (!"layout/dialog_req_storage_permission_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_req_storage_permission is invalid. Received: "));
            }
            Object viewsWithIds = SettingsBinding3.viewIndexes;
            // Seven slots. Slots 0, 4, 3, 6 and 1 are kept; slots 2 and 5 are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, SettingsBinding3.viewIndexes);
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
            LinearLayout layoutAt4 = (LinearLayout) bindings[4];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt6 = (TextView) bindings[6];
            TextView textAt2 = (TextView) bindings[2];
            View viewAt1 = (View) bindings[1];
            SettingsBinding3 binding = new SettingsBinding3(null, view, layoutAt0, layoutAt4, textAt3, textAt6,
                viewAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 88: {
            if (!"layout/dialog_score_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_score is invalid. Received: "));
            }
            Object viewsWithIds = DialogScoreBinding.viewsWithIds;
            // Ten slots, two of which (1 and 7) are ViewStubs. Every slot except 0 reaches the
            // constructor, with the stubs wrapped in StubHolder objects.
            Object[] bindings = ViewBinding.mapBindings(view, 10, null, DialogScoreBinding.viewsWithIds);
            Button buttonAt5 = (Button) bindings[5];
            ConstraintLayout layoutAt8 = (ConstraintLayout) bindings[8];
            AppCompatEditText inputAt2 = (AppCompatEditText) bindings[2];
            TextView textAt9 = (TextView) bindings[9];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt4 = (TextView) bindings[4];
            View viewAt6 = (View) bindings[6];
            ViewStub stubAt1 = (ViewStub) bindings[1];
            // Each stub gets its own StubHolder built directly on the slot. Each holder is linked
            // back to the binding further down, once the binding exists.
            StubHolder stubHolderAt1 = new StubHolder(stubAt1);
            ViewStub stubAt7 = (ViewStub) bindings[7];
            StubHolder stubHolderAt7 = new StubHolder(stubAt7);
            DialogScoreBinding binding = new DialogScoreBinding(null, view, buttonAt5, layoutAt8, inputAt2, textAt9,
                textAt3, textAt4, viewAt6, stubHolderAt1, stubHolderAt7);
            // changeListener here receives a SwitchAdapter with the value 22.
            binding.changeListener = new SwitchAdapter(binding, 22);
            binding.dirtyFlags = -1L;
            // Tags are cleared on slots 0, 2, 3, 4 and 5. The stub slots 1 and 7 are not among
            // them.
            buttonAt5.setTag(null);
            inputAt2.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            textAt3.setTag(null);
            textAt4.setTag(null);
            // Both holders point back at the binding before setRootTag and invalidateAll. They are
            // assigned after construction because the binding did not exist when the holders were
            // made.
            stubHolderAt1.containingBinding = binding;
            stubHolderAt7.containingBinding = binding;
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 89: {
            if (!"layout/dialog_score_rating_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_score_rating is invalid. Received: "));
            }
            Object viewsWithIds = DialogScoreRatingBinding.viewsWithIds;
            // Seven slots. Slots 3, 0, 1 and 2 are kept and have their tags cleared; slots 4, 5
            // and 6 are cast only. Slot 2 must be a ScaleRatingBar.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, DialogScoreRatingBinding.viewsWithIds);
            Button buttonAt3 = (Button) bindings[3];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            LottieAnimationView animationAt1 = (LottieAnimationView) bindings[1];
            LinearLayout layoutAt6 = (LinearLayout) bindings[6];
            ScaleRatingBar ratingAt2 = (ScaleRatingBar) bindings[2];
            TextView textAt5 = (TextView) bindings[5];
            TextView textAt4 = (TextView) bindings[4];
            DialogScoreRatingBinding binding = new DialogScoreRatingBinding(null, view, buttonAt3, layoutAt0,
                animationAt1, ratingAt2);
            // A ChangeListener with the value 22 is set before the flags, following the same order
            // as the other listener assignments.
            binding.changeListener = new ChangeListener(binding, 22);
            binding.dirtyFlags = -1L;
            buttonAt3.setTag(null);
            layoutAt0.setTag(null);
            animationAt1.setTag(null);
            ratingAt2.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 90: {
            if (!"layout/dialog_score_select_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_score_select is invalid. Received: "));
            }
            Object viewsWithIds = ButtonBarBinding2.viewIds;
            // Five slots. ButtonBarBinding2 keeps slots 3, 4 and 0, and slots 1 and 2 are cast
            // only.
            Object[] bindings = ViewBinding.mapBindings(view, 5, null, ButtonBarBinding2.viewIds);
            Button buttonAt3 = (Button) bindings[3];
            Button buttonAt4 = (Button) bindings[4];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            LottieAnimationView animationAt1 = (LottieAnimationView) bindings[1];
            TextView textAt2 = (TextView) bindings[2];
            ButtonBarBinding2 binding = new ButtonBarBinding2(null, view, buttonAt3, buttonAt4, layoutAt0);
            binding.buildSdkInt = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 91: {
            if (!"layout/dialog_search_engine_select_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_search_engine_select is invalid. Received: "));
            }
            Object viewsWithIds = RecyclerListBinding.viewIdMap;
            // Three slots. The RecyclerView in slot 2 and the view in slot 1 are kept, and slot 0
            // must be a LinearLayout for its tag clear.
            Object[] bindings = ViewBinding.mapBindings(view, 3, null, RecyclerListBinding.viewIdMap);
            RecyclerView recyclerAt2 = (RecyclerView) bindings[2];
            View viewAt1 = (View) bindings[1];
            RecyclerListBinding binding = new RecyclerListBinding(null, view, recyclerAt2, viewAt1);
            binding.dirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 92: {
            if (!"layout/dialog_set_default_browser_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_set_default_browser is invalid. Received: "));
            }
            Object viewsWithIds = DialogSetDefaultBrowserBinding.viewsWithIds;
            // Eighteen slots, of which DialogSetDefaultBrowserBinding keeps four: 16, 0, 17 and 1.
            // The other fourteen are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 18, null, DialogSetDefaultBrowserBinding.viewsWithIds);
            AppCompatTextView textAt16 = (AppCompatTextView) bindings[16];
            ConstraintLayout layoutAt4 = (ConstraintLayout) bindings[4];
            ConstraintLayout layoutAt8 = (ConstraintLayout) bindings[8];
            ConstraintLayout layoutAt12 = (ConstraintLayout) bindings[12];
            AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
            AppCompatImageView imageAt9 = (AppCompatImageView) bindings[9];
            AppCompatImageView imageAt13 = (AppCompatImageView) bindings[13];
            AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
            ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
            TextView textAt7 = (TextView) bindings[7];
            TextView textAt11 = (TextView) bindings[11];
            TextView textAt15 = (TextView) bindings[15];
            AppCompatTextView textAt17 = (AppCompatTextView) bindings[17];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt6 = (TextView) bindings[6];
            TextView textAt10 = (TextView) bindings[10];
            TextView textAt14 = (TextView) bindings[14];
            View viewAt1 = (View) bindings[1];
            DialogSetDefaultBrowserBinding binding = new DialogSetDefaultBrowserBinding(null, view, textAt16,
                layoutAt0, textAt17, viewAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 93: {
            if (!"layout/dialog_speak_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_speak is invalid. Received: "));
            }
            Object viewsWithIds = HomeSpreadBinding.viewIdIndex;
            // Thirteen slots. Twelve are kept and slot 4 is cast only. Slot 6 must hold a
            // SpreadView.
            Object[] bindings = ViewBinding.mapBindings(view, 13, null, HomeSpreadBinding.viewIdIndex);
            FrameLayout layoutAt2 = (FrameLayout) bindings[2];
            FrameLayout layoutAt5 = (FrameLayout) bindings[5];
            AppCompatImageView imageAt8 = (AppCompatImageView) bindings[8];
            AppCompatImageView imageAt7 = (AppCompatImageView) bindings[7];
            LinearLayoutCompat layoutAt0 = (LinearLayoutCompat) bindings[0];
            LinearLayoutCompat layoutAt4 = (LinearLayoutCompat) bindings[4];
            LottieAnimationView animationAt9 = (LottieAnimationView) bindings[9];
            SpreadView spreadAt6 = (SpreadView) bindings[6];
            TextView textAt12 = (TextView) bindings[12];
            TextView textAt10 = (TextView) bindings[10];
            TextView textAt11 = (TextView) bindings[11];
            View viewAt3 = (View) bindings[3];
            View viewAt1 = (View) bindings[1];
            HomeSpreadBinding binding = new HomeSpreadBinding(null, view, layoutAt2, layoutAt5, imageAt8, imageAt7,
                layoutAt0, animationAt9, spreadAt6, textAt12, textAt10, textAt11, viewAt3, viewAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 94: {
            if (!"layout/dialog_ssl_error_single_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_ssl_error_single is invalid. Received: "));
            }
            Object viewsWithIds = StatsRowBinding.viewIdToIndex;
            // Seven slots. Slots 5, 6, 3 and 4 are kept and slots 1 and 2 are cast only. Slot 0 is
            // touched only to clear its tag.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, StatsRowBinding.viewIdToIndex);
            TextView textAt5 = (TextView) bindings[5];
            TextView textAt6 = (TextView) bindings[6];
            AppCompatImageView imageAt1 = (AppCompatImageView) bindings[1];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt4 = (TextView) bindings[4];
            TextView textAt2 = (TextView) bindings[2];
            StatsRowBinding binding = new StatsRowBinding(null, view, textAt5, textAt6, textAt3, textAt4);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 95: {
            if (!"layout/dialog_tools_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_tools is invalid. Received: "));
            }
            Object viewsWithIds = DialogToolsBinding.viewsWithIds;
            // Eighteen slots. The constructor gets slots 1 to 13, tags are cleared on slots 0 to
            // 13, and slots 14 to 17 are cast only.
            Object[] bindings = ViewBinding.mapBindings(view, 18, null, DialogToolsBinding.viewsWithIds);
            AppCompatImageView imageAt14 = (AppCompatImageView) bindings[14];
            AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
            AppCompatImageView imageAt16 = (AppCompatImageView) bindings[16];
            LinearLayout layoutAt4 = (LinearLayout) bindings[4];
            LinearLayout layoutAt1 = (LinearLayout) bindings[1];
            LinearLayout layoutAt2 = (LinearLayout) bindings[2];
            LinearLayout layoutAt3 = (LinearLayout) bindings[3];
            RelativeLayout layoutAt7 = (RelativeLayout) bindings[7];
            RelativeLayout layoutAt9 = (RelativeLayout) bindings[9];
            SwitchCompat switchAt8 = (SwitchCompat) bindings[8];
            SwitchCompat switchAt10 = (SwitchCompat) bindings[10];
            TextView textAt15 = (TextView) bindings[15];
            TextView textAt6 = (TextView) bindings[6];
            TextView textAt13 = (TextView) bindings[13];
            RelativeLayout layoutAt11 = (RelativeLayout) bindings[11];
            TextView textAt17 = (TextView) bindings[17];
            RelativeLayout layoutAt12 = (RelativeLayout) bindings[12];
            DialogToolsBinding binding = new DialogToolsBinding(null, view, imageAt5, layoutAt4, layoutAt1, layoutAt2,
                layoutAt3, layoutAt7, layoutAt9, switchAt8, switchAt10, textAt6, textAt13, layoutAt11, layoutAt12);
            binding.dirtyFlags = -1L;
            imageAt5.setTag(null);
            layoutAt4.setTag(null);
            layoutAt1.setTag(null);
            layoutAt2.setTag(null);
            layoutAt3.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            layoutAt7.setTag(null);
            layoutAt9.setTag(null);
            switchAt8.setTag(null);
            switchAt10.setTag(null);
            textAt6.setTag(null);
            textAt13.setTag(null);
            layoutAt11.setTag(null);
            layoutAt12.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 96: {
            if (!"layout/dialog_trans_speech_setting_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_trans_speech_setting is invalid. Received: "));
            }
            Object viewsWithIds = SettingsSeekBarBindingImpl.sIdsSettings;
            // Fourteen slots. Twelve are kept, and slots 5 and 6 are cast only. The three
            // AppCompatSeekBar slots are passed in the order 11, 9, 13.
            Object[] bindings = ViewBinding.mapBindings(view, 14, null, SettingsSeekBarBindingImpl.sIdsSettings);
            FrameLayout layoutAt3 = (FrameLayout) bindings[3];
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            LinearLayout layoutAt6 = (LinearLayout) bindings[6];
            AppCompatSeekBar seekBarAt11 = (AppCompatSeekBar) bindings[11];
            AppCompatSeekBar seekBarAt9 = (AppCompatSeekBar) bindings[9];
            AppCompatSeekBar seekBarAt13 = (AppCompatSeekBar) bindings[13];
            SwitchCompat switchAt7 = (SwitchCompat) bindings[7];
            AppCompatTextView textAt10 = (AppCompatTextView) bindings[10];
            AppCompatTextView textAt8 = (AppCompatTextView) bindings[8];
            AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
            AppCompatTextView textAt12 = (AppCompatTextView) bindings[12];
            View viewAt2 = (View) bindings[2];
            View viewAt4 = (View) bindings[4];
            View viewAt1 = (View) bindings[1];
            SettingsSeekBarBindingImpl binding = new SettingsSeekBarBindingImpl(null, view, layoutAt3, layoutAt0,
                seekBarAt11, seekBarAt9, seekBarAt13, switchAt7, textAt10, textAt8, textAt12, viewAt2, viewAt4,
                viewAt1);
            binding.mDirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 97: {
            if (!"layout/dialog_update_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_update is invalid. Received: "));
            }
            Object viewsWithIds = DialogUpdateBinding.viewsWithIds;
            // Seven slots. Five are kept, slot 6 is cast only, and tags are cleared on slots 0 to
            // 4.
            Object[] bindings = ViewBinding.mapBindings(view, 7, null, DialogUpdateBinding.viewsWithIds);
            View viewAt5 = (View) bindings[5];
            LinearLayout layoutAt6 = (LinearLayout) bindings[6];
            TextView textAt2 = (TextView) bindings[2];
            TextView textAt4 = (TextView) bindings[4];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt1 = (TextView) bindings[1];
            DialogUpdateBinding binding = new DialogUpdateBinding(null, view, viewAt5, textAt2, textAt4, textAt3,
                textAt1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            textAt2.setTag(null);
            textAt4.setTag(null);
            textAt3.setTag(null);
            textAt1.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 98: {
            if (!"layout/dialog_update_full_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_update_full is invalid. Received: "));
            }
            // The only case here that passes null for both tables. It reads slots 0 to 3 of the
            // four requested, and every one of them has its tag cleared.
            Object[] bindings = ViewBinding.mapBindings(view, 4, null, null);
            TextView textAt2 = (TextView) bindings[2];
            TextView textAt3 = (TextView) bindings[3];
            TextView textAt1 = (TextView) bindings[1];
            DialogUpdateFullBinding binding = new DialogUpdateFullBinding(null, view, textAt2, textAt3, textAt1);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            textAt2.setTag(null);
            textAt3.setTag(null);
            textAt1.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 99: {
            if ("layout/dialog_video_menu_0".equals(tag)) {
              // dialog_video_menu, code 99, is built from the root alone.
              return new DialogVideoMenuBinding(view);
            }
            throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_video_menu is invalid. Received: "));
          }
          case 100: {
            if (!"layout/dialog_video_report_0".equals(tag)) {
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_video_report is invalid. Received: "));
            }
            Object viewsWithIds = DialogVideoReportBinding.viewsWithIds;
            // Eight slots, all kept. Only slot 0's tag is cleared.
            Object[] bindings = ViewBinding.mapBindings(view, 8, null, DialogVideoReportBinding.viewsWithIds);
            TextView textAt7 = (TextView) bindings[7];
            TextView textAt6 = (TextView) bindings[6];
            LinearLayout layoutAt0 = (LinearLayout) bindings[0];
            EditText inputAt5 = (EditText) bindings[5];
            LinearLayout layoutAt4 = (LinearLayout) bindings[4];
            LinearLayout layoutAt3 = (LinearLayout) bindings[3];
            LinearLayout layoutAt2 = (LinearLayout) bindings[2];
            View viewAt1 = (View) bindings[1];
            DialogVideoReportBinding binding = new DialogVideoReportBinding(null, view, textAt7, textAt6, layoutAt0,
                inputAt5, layoutAt4, layoutAt3, layoutAt2, viewAt1);
            binding.dirtyFlags = -1L;
            layoutAt0.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
        }
        // As at the end of createBindingsFirst, only a code without a case gets here.
        // getDataBinder sends only codes 51 to 100, and each of those has a case.
        return null;
  }

  /**
   * Entry point taking a layout id and its inflated root. An unmapped id returns null. For a
   * mapped id, a root without a tag throws RuntimeException; otherwise the code is routed to the
   * band that holds its case. The result is the new binding, or null when no case matches.
   */
  @Override
  public final ViewBinding getDataBinder(final int layoutId, View view) {
    // SparseIntArray.get returns 0 for an id that was never put. An unknown layout therefore
    // yields code 0 and skips straight to the final return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only positive codes are routed, and the table assigns none below 1.
    if (localizedLayoutId > 0) {
      // The tag is read once, before any binding is built. The cases compare against this value
      // even after they clear tags on slot views.
      final Object tag = view.getTag();
      if (tag == null) {
        // A tagless root is an error only for a mapped layout. For an unmapped id the tag is never
        // read.
        throw new RuntimeException("view must have a tag");
      }
      // Layout codes are handled in groups of 50.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          // Band 0 covers codes 1 to 50. Example: code 17 gives 16 / 50 = 0.
          return createBindingsFirst(view, localizedLayoutId, tag);
        }
        case 1: {
          // Band 1 covers codes 51 to 100. Example: code 88 gives 87 / 50 = 1.
          return createBindingsSecond(view, localizedLayoutId, tag);
        }
        case 2: {
          // Band 2 covers codes 101 to 150 and is handled inline. Example: code 119 gives 118 / 50
          // = 2. The cases follow the same tag-first pattern as the two helper methods.
          switch (localizedLayoutId) {
            case 101: {
              if ("layout/dialog_webview_0".equals(tag)) {
                return new DialogWebviewBinding(view);
              }
              // A wrong tag here throws the same IllegalArgumentException as in the helper
              // methods, with this layout's name in the text.
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_webview is invalid. Received: "));
            }
            case 102: {
              if ("layout/dialog_why_login_required_0".equals(tag)) {
                return new DialogWhyLoginRequiredBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_why_login_required is invalid. Received: "));
            }
            case 103: {
              if ("layout/fragment_file_0".equals(tag)) {
                // fragment_file, code 103, is bound by RefreshListBinding3.
                // item_home_news_pageitem, further down, uses RefreshListBinding instead.
                return new RefreshListBinding3(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for fragment_file is invalid. Received: "));
            }
            case 104: {
              if ("layout/fragment_news_item_0".equals(tag)) {
                return new FragmentNewsItemBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for fragment_news_item is invalid. Received: "));
            }
            case 105: {
              if ("layout/fragment_tab_home_0".equals(tag)) {
                // fragment_tab_home is served by DetailScreenBindingImpl.
                return new DetailScreenBindingImpl(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for fragment_tab_home is invalid. Received: "));
            }
            case 106: {
              if ("layout/fragment_tab_movie_0".equals(tag)) {
                // fragment_tab_movie is served by FileListBinding, code 106.
                return new FileListBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for fragment_tab_movie is invalid. Received: "));
            }
            case 107: {
              if ("layout/fragment_tab_player_0".equals(tag)) {
                return new TabsBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for fragment_tab_player is invalid. Received: "));
            }
            case 108: {
              if ("layout/fragment_tab_short_0".equals(tag)) {
                return new VideoPagerBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for fragment_tab_short is invalid. Received: "));
            }
            case 109: {
              if ("layout/item_ai_chat_loading_0".equals(tag)) {
                // The seven item_ai_chat layouts, codes 109 to 115, each map to a different
                // single-argument class.
                return new ChatLabelBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_ai_chat_loading is invalid. Received: "));
            }
            case 110: {
              if ("layout/item_ai_chat_preview_0".equals(tag)) {
                return new ChatLayoutBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_ai_chat_preview is invalid. Received: "));
            }
            case 111: {
              if ("layout/item_ai_chat_receive_0".equals(tag)) {
                return new LabelPairBindingImpl(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_ai_chat_receive is invalid. Received: "));
            }
            case 112: {
              if ("layout/item_ai_chat_send_0".equals(tag)) {
                return new SingleLabelBindingImpl(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_ai_chat_send is invalid. Received: "));
            }
            case 113: {
              if ("layout/item_ai_chat_system_0".equals(tag)) {
                return new CaptionBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_ai_chat_system is invalid. Received: "));
            }
            case 114: {
              if ("layout/item_ai_chat_tips_0".equals(tag)) {
                return new FrameTitleBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_ai_chat_tips is invalid. Received: "));
            }
            case 115: {
              if ("layout/item_ai_chat_topic_0".equals(tag)) {
                return new CardItemBindingImpl(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_ai_chat_topic is invalid. Received: "));
            }
            case 116: {
              if ("layout/item_bookmark_0".equals(tag)) {
                return new MediaItemDetailBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_bookmark is invalid. Received: "));
            }
            case 117: {
              if ("layout/item_bookmark_select_folder_0".equals(tag)) {
                // MultiLayoutItemBinding is shared by four layouts and told apart only by the int:
                // 0 here, 1 for item_search_recommend_movie, 2 for item_video_resolution and 3 for
                // view_download_head. Each int must stay paired with its layout when cases move.
                return new MultiLayoutItemBinding(view, 0);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_bookmark_select_folder is invalid. Received: "));
            }
            case 118: {
              if ("layout/item_download_file_0".equals(tag)) {
                return new VideoItemBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_download_file is invalid. Received: "));
            }
            case 119: {
              if (!"layout/item_download_history_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_download_history is invalid. Received: "));
              }
              Object viewsWithIds = HeaderBinding3.sViewsWithIds;
              // Four slots, all kept. Tags are cleared on slots 0 to 2.
              Object[] bindings = ViewBinding.mapBindings(view, 4, null, HeaderBinding3.sViewsWithIds);
              View viewAt3 = (View) bindings[3];
              ConstraintLayout layoutAt0 = (ConstraintLayout) bindings[0];
              TextView textAt1 = (TextView) bindings[1];
              TextView textAt2 = (TextView) bindings[2];
              HeaderBinding3 binding = new HeaderBinding3(null, view, viewAt3, layoutAt0, textAt1, textAt2);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) layoutAt0).setTag(null);
              textAt1.setTag(null);
              textAt2.setTag(null);
              // Here, and in item_video_file, the binding is stored on the root with
              // View.setTag(int, Object) under a fixed key instead of setRootTag. Android requires
              // such a key to be an application resource id; otherwise setTag throws
              // IllegalArgumentException.
              view.setTag(2131362679, binding);
              binding.invalidateAll();
              return binding;
            }
            case 120: {
              if ("layout/item_history_0".equals(tag)) {
                return new ItemHistoryBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_history is invalid. Received: "));
            }
            case 121: {
              if ("layout/item_history_head_0".equals(tag)) {
                return new TitleTextBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_history_head is invalid. Received: "));
            }
            case 122: {
              if ("layout/item_home_ad_0".equals(tag)) {
                // item_home_ad is bound by AdItemBinding, code 122.
                return new AdItemBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_home_ad is invalid. Received: "));
            }
            case 123: {
              if ("layout/item_home_movie_list_0".equals(tag)) {
                // ListItemBinding4 serves three layouts by its int: item_home_movie_list with 0,
                // item_movie_list with 1 and item_navigation_view with 2.
                return new ListItemBinding4(view, 0);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_home_movie_list is invalid. Received: "));
            }
            case 124: {
              if ("layout/item_home_news_list_item_0".equals(tag)) {
                return new MediaItemBinding3(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_home_news_list_item is invalid. Received: "));
            }
            case 125: {
              if ("layout/item_home_news_pageitem_0".equals(tag)) {
                return new RefreshListBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_home_news_pageitem is invalid. Received: "));
            }
            case 126: {
              if (!"layout/item_home_today_list_item_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_home_today_list_item is invalid. Received: "));
              }
              Object viewsWithIds = ShapeImageItemBinding.viewIdToIndex;
              // Eight slots. ShapeImageItemBinding keeps slots 1, 4, 2, 3 and 5, and slots 6 and 7
              // are cast only. Tags are cleared on slots 0 to 5.
              Object[] bindings = ViewBinding.mapBindings(view, 8, null, ShapeImageItemBinding.viewIdToIndex);
              FrameLayout layoutAt1 = (FrameLayout) bindings[1];
              CardView cardAt7 = (CardView) bindings[7];
              ShapeableImageView shapeImageAt4 = (ShapeableImageView) bindings[4];
              LinearLayout layoutAt6 = (LinearLayout) bindings[6];
              TextView textAt2 = (TextView) bindings[2];
              TextView textAt3 = (TextView) bindings[3];
              TextView textAt5 = (TextView) bindings[5];
              ShapeImageItemBinding binding = new ShapeImageItemBinding(null, view, layoutAt1, shapeImageAt4, textAt2,
                  textAt3, textAt5);
              binding.dirtyFlags = -1L;
              ((FrameLayout) layoutAt1).setTag(null);
              ((ShapeableImageView) shapeImageAt4).setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              textAt2.setTag(null);
              textAt3.setTag(null);
              ((TextView) textAt5).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 127: {
              if ("layout/item_lang_sel_content_0".equals(tag)) {
                // SimpleItemBinding covers four layouts by its int: 0 here, 1 for
                // item_search_list_load_more, 2 for view_clear_cache_item and 3 for
                // view_media_item.
                return new SimpleItemBinding(view, 0);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_lang_sel_content is invalid. Received: "));
            }
            case 128: {
              if ("layout/item_lang_sel_header_0".equals(tag)) {
                // ListItemBinding is shared three ways: 0 here, 1 for item_search_recommend and 2
                // for view_empty.
                return new ListItemBinding(view, 0);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_lang_sel_header is invalid. Received: "));
            }
            case 129: {
              if (!"layout/item_movie_grid_list_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_movie_grid_list is invalid. Received: "));
              }
              Object viewsWithIds = GridThumbBinding.VIEW_IDS;
              // Four slots. The constructor receives only slots 1, 3 and 2, plus null in five
              // other argument positions.
              Object[] bindings = ViewBinding.mapBindings(view, 4, null, GridThumbBinding.VIEW_IDS);
              ShapeableImageView shapeImageAt1 = (ShapeableImageView) bindings[1];
              TextView textAt3 = (TextView) bindings[3];
              TextView textAt2 = (TextView) bindings[2];
              GridThumbBinding binding = new GridThumbBinding(null, view, null, shapeImageAt1, null, null, textAt3, textAt2, null, null);
              // result is the same object typed as ViewBinding. setRootTag is called through it,
              // and invalidateAll through the concrete type.
              ViewBinding result = binding;
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 130: {
              if ("layout/item_movie_list_0".equals(tag)) {
                return new ListItemBinding4(view, 1);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_movie_list is invalid. Received: "));
            }
            case 131: {
              if ("layout/item_navigation_view_0".equals(tag)) {
                return new ListItemBinding4(view, 2);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_navigation_view is invalid. Received: "));
            }
            case 132: {
              if (!"layout/item_news_list_item_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_news_list_item is invalid. Received: "));
              }
              Object viewsWithIds = ItemNewsListBinding.viewsWithIds;
              // Ten slots. Eight are kept, slot 5 is cast only, and slot 0 is touched only to
              // clear its tag. The two ShapeableImageView slots are passed in the order 6, 1.
              Object[] bindings = ViewBinding.mapBindings(view, 10, null, ItemNewsListBinding.viewsWithIds);
              AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
              ShapeableImageView shapeImageAt6 = (ShapeableImageView) bindings[6];
              ShapeableImageView shapeImageAt1 = (ShapeableImageView) bindings[1];
              AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
              RelativeLayout layoutAt5 = (RelativeLayout) bindings[5];
              TextView textAt7 = (TextView) bindings[7];
              TextView textAt8 = (TextView) bindings[8];
              TextView textAt4 = (TextView) bindings[4];
              View viewAt9 = (View) bindings[9];
              ItemNewsListBinding binding = new ItemNewsListBinding(null, view, imageAt2, shapeImageAt6,
                  shapeImageAt1, imageAt3, textAt7, textAt8, textAt4, viewAt9);
              binding.dirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 133: {
              if ("layout/item_pdf_file_0".equals(tag)) {
                // item_pdf_file, code 133, is bound by WeatherDayItemBinding. The pairing lives
                // only in this case.
                return new WeatherDayItemBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_pdf_file is invalid. Received: "));
            }
            case 134: {
              if ("layout/item_pdf_file_ad_0".equals(tag)) {
                // item_pdf_file_ad is paired with ItemPdfFileAdBinding, code 134.
                return new ItemPdfFileAdBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_pdf_file_ad is invalid. Received: "));
            }
            case 135: {
              if ("layout/item_placehoder_ad_0".equals(tag)) {
                return new ItemPlaceholderAdBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_placehoder_ad is invalid. Received: "));
            }
            case 136: {
              if ("layout/item_search_list_ad_0".equals(tag)) {
                // Code 136. Like the other ad item layouts, item_search_list_ad uses the one-line
                // form.
                return new ItemSearchListAdBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_search_list_ad is invalid. Received: "));
            }
            case 137: {
              if ("layout/item_search_list_load_more_0".equals(tag)) {
                return new SimpleItemBinding(view, 1);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_search_list_load_more is invalid. Received: "));
            }
            case 138: {
              if ("layout/item_search_list_movie_0".equals(tag)) {
                return new ItemSearchListMovieBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_search_list_movie is invalid. Received: "));
            }
            case 139: {
              if ("layout/item_search_list_movie_recommend_0".equals(tag)) {
                // ContentStateBinding covers four layouts by its int: 0 here, 1 for
                // item_search_tip, 2 for item_website_bottom and 3 for view_download_date.
                return new ContentStateBinding(view, 0);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_search_list_movie_recommend is invalid. Received: "));
            }
            case 140: {
              if ("layout/item_search_list_normal_0".equals(tag)) {
                // CardItemBinding is shared by item_search_list_normal with 0 and view_recent_item
                // with 1.
                return new CardItemBinding(view, 0);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_search_list_normal is invalid. Received: "));
            }
            case 141: {
              if ("layout/item_search_recommend_0".equals(tag)) {
                return new ListItemBinding(view, 1);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_search_recommend is invalid. Received: "));
            }
            case 142: {
              if ("layout/item_search_recommend_movie_0".equals(tag)) {
                return new MultiLayoutItemBinding(view, 1);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_search_recommend_movie is invalid. Received: "));
            }
            case 143: {
              if ("layout/item_search_tip_0".equals(tag)) {
                return new ContentStateBinding(view, 1);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_search_tip is invalid. Received: "));
            }
            case 144: {
              if ("layout/item_short_user_0".equals(tag)) {
                return new ItemShortUserBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_short_user is invalid. Received: "));
            }
            case 145: {
              if ("layout/item_short_user_head_0".equals(tag)) {
                // CardItemBinding2 is shared by item_short_user_head with 0 and
                // layout_switch_tab_item with 1.
                return new CardItemBinding2(view, 0);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_short_user_head is invalid. Received: "));
            }
            case 146: {
              if ("layout/item_short_video_0".equals(tag)) {
                // item_short_video uses PlayerPanelBinding. The two short-video variants that
                // follow go through the include path.
                return new PlayerPanelBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_short_video is invalid. Received: "));
            }
            case 147: {
              if (!"layout/item_short_video_media_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_short_video_media is invalid. Received: "));
              }
              Object includedLayouts = ShortVideoBinding.INCLUDES;
              // The include table is passed, so slot 1 holds a PlayerControlsBinding rather than a
              // view. The count 3 covers slots 0 to 2.
              Object[] bindings = ViewBinding.mapBindings(view, 3, ShortVideoBinding.INCLUDES,
                  ShortVideoBinding.sViewsWithIds);
              PlayerControlsBinding infoAt1 = (PlayerControlsBinding) bindings[1];
              // Slot 2 must be a PlayerView; the cast is the only check of that here.
              PlayerView playerAt2 = (PlayerView) bindings[2];
              ShortVideoBinding binding = new ShortVideoBinding(null, view, infoAt1, playerAt2);
              ViewBinding result = binding;
              binding.dirtyFlags = -1L;
              // The controls binding is linked to its parent only when slot 1 was filled. With no
              // include, the constructor has already received null and this step is skipped.
              ViewBinding included = infoAt1;
              if (included != null) {
                included.containingBinding = result;
              }
              ((ConstraintLayout) bindings[0]).setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 148: {
              if (!"layout/item_short_video_yt_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_short_video_yt is invalid. Received: "));
              }
              Object includedLayouts = PlayerBinding.INCLUDES;
              // The include table is passed here too, so slot 1 again holds a
              // PlayerControlsBinding. The count 4 covers slots 0 to 3, and slot 3 is the highest
              // read.
              Object[] bindings = ViewBinding.mapBindings(view, 4, PlayerBinding.INCLUDES,
                  PlayerBinding.VIEW_INDEXES);
              PlayerControlsBinding infoAt1 = (PlayerControlsBinding) bindings[1];
              View viewAt3 = (View) bindings[3];
              // Slot 2 must be a PlayerWebView, and slot 3 can be any view.
              PlayerWebView webViewAt2 = (PlayerWebView) bindings[2];
              PlayerBinding binding = new PlayerBinding(null, view, infoAt1, viewAt3, webViewAt2);
              ViewBinding result = binding;
              binding.dirtyFlags = -1L;
              // The same parent link as in the media item, and likewise skipped when the include
              // is absent.
              ViewBinding included = infoAt1;
              if (included != null) {
                included.containingBinding = result;
              }
              ((ConstraintLayout) bindings[0]).setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 149: {
              if (!"layout/item_trans_chat_end_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_trans_chat_end is invalid. Received: "));
              }
              Object viewsWithIds = ImageTextBindingImpl.sViewsWithIds;
              // Six slots. ImageTextBindingImpl keeps slots 4, 3, 1 and 2, slot 5 is cast only,
              // and tags are cleared on slots 0 to 4.
              Object[] bindings = ViewBinding.mapBindings(view, 6, null, ImageTextBindingImpl.sViewsWithIds);
              AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
              AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
              LinearLayout layoutAt5 = (LinearLayout) bindings[5];
              AppCompatTextView textAt1 = (AppCompatTextView) bindings[1];
              AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
              ImageTextBindingImpl binding = new ImageTextBindingImpl(null, view, imageAt4, imageAt3, textAt1,
                  textAt2);
              ViewBinding result = binding;
              binding.mDirtyFlags = -1L;
              imageAt4.setTag(null);
              imageAt3.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              textAt1.setTag(null);
              textAt2.setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 150: {
              if (!"layout/item_trans_chat_start_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_trans_chat_start is invalid. Received: "));
              }
              Object viewsWithIds = IconItemDetailBinding.VIEWS_WITH_IDS;
              // Same slot shape as item_trans_chat_end: six slots, with the same types at the same
              // indexes. The id table and binding class differ, so changing one case leaves the
              // other as it is.
              Object[] bindings = ViewBinding.mapBindings(view, 6, null, IconItemDetailBinding.VIEWS_WITH_IDS);
              AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
              AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
              LinearLayout layoutAt5 = (LinearLayout) bindings[5];
              AppCompatTextView textAt1 = (AppCompatTextView) bindings[1];
              AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
              IconItemDetailBinding binding = new IconItemDetailBinding(null, view, imageAt4, imageAt3, textAt1,
                  textAt2);
              ViewBinding result = binding;
              binding.mDirtyFlags = -1L;
              imageAt4.setTag(null);
              imageAt3.setTag(null);
              ((ConstraintLayout) bindings[0]).setTag(null);
              textAt1.setTag(null);
              textAt2.setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            default:
              // Every code from 101 to 150 has a case in this band. This default is reached only
              // if layoutCodes maps a code in the band that has no case.
              return null;
          }
        }
        // Codes 151 to 200 (layoutCodes gives none above 186).
        case 3: {
          // Codes 151 to 175, plus 180, 185, 186 and 187, have cases here. Example: code 186 gives
          // 185 / 50 = 3 and arrives at this switch.
          switch (localizedLayoutId) {
            case 151: {
              if (!"layout/item_video_file_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_video_file is invalid. Received: "));
              }
              Object viewsWithIds = ItemVideoFileBinding.viewsWithIds;
              // Eight slots. Seven are kept, slot 7 is cast only, and tags are cleared on slots 0
              // to 6. As in item_download_history, the binding is stored under a keyed tag rather
              // than through setRootTag.
              Object[] bindings = ViewBinding.mapBindings(view, 8, null, ItemVideoFileBinding.viewsWithIds);
              View viewAt1 = (View) bindings[1];
              ShapeableImageView shapeImageAt2 = (ShapeableImageView) bindings[2];
              AppCompatImageView imageAt6 = (AppCompatImageView) bindings[6];
              LinearLayout layoutAt7 = (LinearLayout) bindings[7];
              RelativeLayout layoutAt0 = (RelativeLayout) bindings[0];
              TextView textAt3 = (TextView) bindings[3];
              TextView textAt5 = (TextView) bindings[5];
              TextView textAt4 = (TextView) bindings[4];
              ItemVideoFileBinding binding = new ItemVideoFileBinding(null, view, viewAt1, shapeImageAt2, imageAt6,
                  layoutAt0, textAt3, textAt5, textAt4);
              binding.dirtyFlags = -1L;
              viewAt1.setTag(null);
              shapeImageAt2.setTag(null);
              imageAt6.setTag(null);
              layoutAt0.setTag(null);
              textAt3.setTag(null);
              textAt5.setTag(null);
              textAt4.setTag(null);
              view.setTag(2131362679, binding);
              binding.invalidateAll();
              return binding;
            }
            case 152: {
              if ("layout/item_video_list_0".equals(tag)) {
                // item_video_list, code 152, is built from the root alone.
                return new ItemVideoListBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_video_list is invalid. Received: "));
            }
            case 153: {
              if ("layout/item_video_resolution_0".equals(tag)) {
                return new MultiLayoutItemBinding(view, 2);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_video_resolution is invalid. Received: "));
            }
            case 154: {
              if ("layout/item_website_bottom_0".equals(tag)) {
                return new ContentStateBinding(view, 2);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_website_bottom is invalid. Received: "));
            }
            case 155: {
              if (!"layout/item_website_category_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_website_category is invalid. Received: "));
              }
              Object viewsWithIds = SelectableItemBinding.sViewsWithIds;
              // Six slots. Every slot except 0 is passed on, and tags are cleared on slots 0 to 4,
              // so slot 5 keeps its tag.
              Object[] bindings = ViewBinding.mapBindings(view, 6, null, SelectableItemBinding.sViewsWithIds);
              FrameLayout layoutAt5 = (FrameLayout) bindings[5];
              ShapeableImageView shapeImageAt2 = (ShapeableImageView) bindings[2];
              LinearLayout layoutAt1 = (LinearLayout) bindings[1];
              TextView textAt4 = (TextView) bindings[4];
              TextView textAt3 = (TextView) bindings[3];
              SelectableItemBinding binding = new SelectableItemBinding(null, view, layoutAt5, shapeImageAt2,
                  layoutAt1, textAt4, textAt3);
              binding.mDirtyFlags = -1L;
              ((ShapeableImageView) shapeImageAt2).setTag(null);
              ((LinearLayout) layoutAt1).setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              textAt4.setTag(null);
              textAt3.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 156: {
              if (!"layout/item_website_detail_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_website_detail is invalid. Received: "));
              }
              Object viewsWithIds = ItemWebsiteDetailBinding.viewsWithIds;
              // Seven slots. Slots 1 to 6 are passed, and slots 0 to 5 have their tags cleared.
              Object[] bindings = ViewBinding.mapBindings(view, 7, null, ItemWebsiteDetailBinding.viewsWithIds);
              FrameLayout layoutAt6 = (FrameLayout) bindings[6];
              AppCompatImageView imageAt5 = (AppCompatImageView) bindings[5];
              ShapeableImageView shapeImageAt2 = (ShapeableImageView) bindings[2];
              LinearLayout layoutAt1 = (LinearLayout) bindings[1];
              TextView textAt3 = (TextView) bindings[3];
              TextView textAt4 = (TextView) bindings[4];
              ItemWebsiteDetailBinding binding = new ItemWebsiteDetailBinding(null, view, layoutAt6, imageAt5,
                  shapeImageAt2, layoutAt1, textAt3, textAt4);
              binding.dirtyFlags = -1L;
              imageAt5.setTag(null);
              ((ShapeableImageView) shapeImageAt2).setTag(null);
              ((LinearLayout) layoutAt1).setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              textAt3.setTag(null);
              textAt4.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 157: {
              if (!"layout/item_website_title_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_website_title is invalid. Received: "));
              }
              Object viewsWithIds = ItemWebsiteTitleBinding.viewsWithIds;
              // Five slots. Slots 4, 1, 2 and 3 are passed, and tags are cleared on slots 0 to 3.
              Object[] bindings = ViewBinding.mapBindings(view, 5, null, ItemWebsiteTitleBinding.viewsWithIds);
              FrameLayout layoutAt4 = (FrameLayout) bindings[4];
              ShapeableImageView shapeImageAt1 = (ShapeableImageView) bindings[1];
              TextView textAt2 = (TextView) bindings[2];
              TextView textAt3 = (TextView) bindings[3];
              ItemWebsiteTitleBinding binding = new ItemWebsiteTitleBinding(null, view, layoutAt4, shapeImageAt1,
                  textAt2, textAt3);
              ViewBinding result = binding;
              binding.dirtyFlags = -1L;
              ((ShapeableImageView) shapeImageAt1).setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              textAt2.setTag(null);
              textAt3.setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 158: {
              if ("layout/layout_movie_guide_0".equals(tag)) {
                // layout_movie_guide is bound by OverlayGuideBinding, code 158.
                return new OverlayGuideBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for layout_movie_guide is invalid. Received: "));
            }
            case 159: {
              if (!"layout/layout_native_view_player_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for layout_native_view_player is invalid. Received: "));
              }
              Object viewsWithIds = LayoutNativeViewPlayerBinding.viewsWithIds;
              // Twenty-eight slots. The constructor gets 24 of them, slots 13, 22 and 23 are cast
              // only, and only slot 0 has its tag cleared. Slot 1 must be a PlayerView.
              Object[] bindings = ViewBinding.mapBindings(view, 28, null, LayoutNativeViewPlayerBinding.viewsWithIds);
              ConstraintLayout layoutAt13 = (ConstraintLayout) bindings[13];
              View viewAt24 = (View) bindings[24];
              AppCompatImageView imageAt19 = (AppCompatImageView) bindings[19];
              AppCompatImageView imageAt9 = (AppCompatImageView) bindings[9];
              AppCompatImageView imageAt22 = (AppCompatImageView) bindings[22];
              AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
              AppCompatImageView imageAt16 = (AppCompatImageView) bindings[16];
              AppCompatImageView imageAt27 = (AppCompatImageView) bindings[27];
              LinearLayout layoutAt18 = (LinearLayout) bindings[18];
              LinearLayout layoutAt14 = (LinearLayout) bindings[14];
              LinearLayout layoutAt21 = (LinearLayout) bindings[21];
              LinearLayout layoutAt25 = (LinearLayout) bindings[25];
              FrameLayout layoutAt8 = (FrameLayout) bindings[8];
              LinearLayout layoutAt15 = (LinearLayout) bindings[15];
              LinearLayout layoutAt6 = (LinearLayout) bindings[6];
              ConstraintLayout layoutAt2 = (ConstraintLayout) bindings[2];
              RecyclerView recyclerAt26 = (RecyclerView) bindings[26];
              NestedScrollView scrollAt11 = (NestedScrollView) bindings[11];
              TextView textAt10 = (TextView) bindings[10];
              TextView textAt20 = (TextView) bindings[20];
              TextView textAt23 = (TextView) bindings[23];
              TextView textAt17 = (TextView) bindings[17];
              TextView textAt12 = (TextView) bindings[12];
              TextView textAt4 = (TextView) bindings[4];
              TextView textAt7 = (TextView) bindings[7];
              TextView textAt5 = (TextView) bindings[5];
              PlayerView playerAt1 = (PlayerView) bindings[1];
              // Arguments are positional and many share a type. The order is slots 24, 19, 9, 3,
              // 16 and 27, then the layouts, the list, the scroll view, the texts, and finally the
              // player from slot 1.
              LayoutNativeViewPlayerBinding binding = new LayoutNativeViewPlayerBinding(null, view, viewAt24,
                  imageAt19, imageAt9, imageAt3, imageAt16, imageAt27, layoutAt18, layoutAt14, layoutAt21, layoutAt25,
                  layoutAt8, layoutAt15, layoutAt6, layoutAt2, recyclerAt26, scrollAt11, textAt10, textAt20, textAt17,
                  textAt12, textAt4, textAt7, textAt5, playerAt1);
              ViewBinding result = binding;
              binding.dirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 160: {
              if (!"layout/layout_permission_tips_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for layout_permission_tips is invalid. Received: "));
              }
              Object viewsWithIds = LayoutPermissionTipsBinding.viewsWithIds;
              // Five slots: four TextViews and the layout in slot 0. All of them are passed on,
              // and only slot 0's tag is cleared.
              Object[] bindings = ViewBinding.mapBindings(view, 5, null, LayoutPermissionTipsBinding.viewsWithIds);
              TextView textAt3 = (TextView) bindings[3];
              TextView textAt4 = (TextView) bindings[4];
              TextView textAt2 = (TextView) bindings[2];
              TextView textAt1 = (TextView) bindings[1];
              LayoutPermissionTipsBinding binding = new LayoutPermissionTipsBinding(null, view, textAt3, textAt4,
                  textAt2, textAt1);
              ViewBinding result = binding;
              binding.dirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 161: {
              if ("layout/layout_switch_tab_item_0".equals(tag)) {
                return new CardItemBinding2(view, 1);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for layout_switch_tab_item is invalid. Received: "));
            }
            case 162: {
              if (!"layout/layout_test_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for layout_test is invalid. Received: "));
              }
              Object viewsWithIds = LayoutTestBinding.viewsWithIds;
              // Twenty-one slots are cast: buttons, inputs and a text. LayoutTestBinding is built
              // from the view, 0 and null, so these casts serve only as type checks.
              Object[] bindings = ViewBinding.mapBindings(view, 22, null, LayoutTestBinding.viewsWithIds);
              Button buttonAt4 = (Button) bindings[4];
              Button buttonAt2 = (Button) bindings[2];
              Button buttonAt21 = (Button) bindings[21];
              Button buttonAt17 = (Button) bindings[17];
              Button buttonAt20 = (Button) bindings[20];
              Button buttonAt9 = (Button) bindings[9];
              Button buttonAt7 = (Button) bindings[7];
              Button buttonAt18 = (Button) bindings[18];
              Button buttonAt16 = (Button) bindings[16];
              Button buttonAt15 = (Button) bindings[15];
              Button buttonAt14 = (Button) bindings[14];
              Button buttonAt11 = (Button) bindings[11];
              Button buttonAt6 = (Button) bindings[6];
              Button buttonAt19 = (Button) bindings[19];
              Button buttonAt13 = (Button) bindings[13];
              Button buttonAt5 = (Button) bindings[5];
              EditText inputAt1 = (EditText) bindings[1];
              EditText inputAt10 = (EditText) bindings[10];
              EditText inputAt8 = (EditText) bindings[8];
              EditText inputAt12 = (EditText) bindings[12];
              TextView textAt3 = (TextView) bindings[3];
              LayoutTestBinding binding = new LayoutTestBinding(view, 0, null);
              binding.dirtyFlags = -1L;
              ((ScrollView) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 163: {
              if ("layout/layout_trans_chat_list_0".equals(tag)) {
                // layout_trans_chat_list, code 163, is built from the root alone.
                return new LayoutTransChatListBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for layout_trans_chat_list is invalid. Received: "));
            }
            case 164: {
              if ("layout/list_load_footer_0".equals(tag)) {
                // Code 164. list_load_footer's binding needs nothing from this mapper but the
                // root.
                return new ListLoadFooterBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for list_load_footer is invalid. Received: "));
            }
            case 165: {
              if ("layout/view_clear_cache_item_0".equals(tag)) {
                return new SimpleItemBinding(view, 2);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_clear_cache_item is invalid. Received: "));
            }
            case 166: {
              if ("layout/view_download_date_0".equals(tag)) {
                return new ContentStateBinding(view, 3);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_download_date is invalid. Received: "));
            }
            case 167: {
              if ("layout/view_download_head_0".equals(tag)) {
                return new MultiLayoutItemBinding(view, 3);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_download_head is invalid. Received: "));
            }
            case 168: {
              if ("layout/view_empty_0".equals(tag)) {
                return new ListItemBinding(view, 2);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_empty is invalid. Received: "));
            }
            case 169: {
              if (!"layout/view_file_header_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_file_header is invalid. Received: "));
              }
              Object viewsWithIds = ViewFileHeaderBinding.viewsWithIds;
              // Sixteen slots. Fourteen are passed, slot 15 is cast only, and tags are cleared on
              // slots 0 to 14.
              Object[] bindings = ViewBinding.mapBindings(view, 16, null, ViewFileHeaderBinding.viewsWithIds);
              LinearLayout layoutAt8 = (LinearLayout) bindings[8];
              ConstraintLayout layoutAt15 = (ConstraintLayout) bindings[15];
              LinearLayout layoutAt6 = (LinearLayout) bindings[6];
              LinearLayout layoutAt1 = (LinearLayout) bindings[1];
              LinearLayout layoutAt2 = (LinearLayout) bindings[2];
              LinearLayout layoutAt10 = (LinearLayout) bindings[10];
              LinearLayout layoutAt4 = (LinearLayout) bindings[4];
              LinearLayout layoutAt12 = (LinearLayout) bindings[12];
              TextView textAt9 = (TextView) bindings[9];
              TextView textAt7 = (TextView) bindings[7];
              TextView textAt3 = (TextView) bindings[3];
              TextView textAt11 = (TextView) bindings[11];
              TextView textAt14 = (TextView) bindings[14];
              TextView textAt5 = (TextView) bindings[5];
              TextView textAt13 = (TextView) bindings[13];
              ViewFileHeaderBinding binding = new ViewFileHeaderBinding(null, view, layoutAt8, layoutAt6, layoutAt1,
                  layoutAt2, layoutAt10, layoutAt4, layoutAt12, textAt9, textAt7, textAt3, textAt11, textAt14, textAt5,
                  textAt13);
              ViewBinding result = binding;
              binding.dirtyFlags = -1L;
              layoutAt8.setTag(null);
              ((LinearLayout) layoutAt6).setTag(null);
              ((LinearLayout) layoutAt1).setTag(null);
              ((LinearLayout) layoutAt2).setTag(null);
              ((LinearLayout) layoutAt10).setTag(null);
              ((LinearLayout) layoutAt4).setTag(null);
              ((LinearLayout) layoutAt12).setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              textAt9.setTag(null);
              textAt7.setTag(null);
              textAt3.setTag(null);
              textAt11.setTag(null);
              textAt14.setTag(null);
              ((TextView) textAt5).setTag(null);
              ((TextView) textAt13).setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 170: {
              if ("layout/view_line_item_0".equals(tag)) {
                // view_line_item is bound by ProfileCardBinding, code 170.
                return new ProfileCardBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_line_item is invalid. Received: "));
            }
            case 171: {
              if ("layout/view_media_item_0".equals(tag)) {
                return new SimpleItemBinding(view, 3);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_media_item is invalid. Received: "));
            }
            case 172: {
              if (!"layout/view_recent_bottom_0".equals(tag)) {
                throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_recent_bottom is invalid. Received: "));
              }
              Object viewsWithIds = ItemSwitchBinding.VIEW_IDS;
              // Three slots. Only slot 1 is passed on, slot 2 is cast only, and tags are cleared
              // on slots 0 and 1.
              Object[] bindings = ViewBinding.mapBindings(view, 3, null, ItemSwitchBinding.VIEW_IDS);
              AppCompatImageView imageAt2 = (AppCompatImageView) bindings[2];
              LinearLayout layoutAt1 = (LinearLayout) bindings[1];
              ItemSwitchBinding binding = new ItemSwitchBinding(null, view, layoutAt1);
              ViewBinding result = binding;
              binding.dirtyFlags = -1L;
              ((LinearLayout) layoutAt1).setTag(null);
              ((LinearLayout) bindings[0]).setTag(null);
              result.setRootTag(view);
              binding.invalidateAll();
              return result;
            }
            case 173: {
              if ("layout/view_recent_item_0".equals(tag)) {
                return new CardItemBinding(view, 1);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_recent_item is invalid. Received: "));
            }
            case 174: {
              if ("layout/dialog_list_item_0".equals(tag)) {
                // dialog_list_item, code 174, is one of the last dense entries.
                return new DialogListItemBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_list_item is invalid. Received: "));
            }
            case 175: {
              if ("layout/act_feed_0".equals(tag)) {
                return new IconBarBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for act_feed is invalid. Received: "));
            }
            // Code 185 has a case here even though it follows a gap in the numbering. The band
            // depends only on the quotient, so the gap has no effect on routing.
            case 185: {
              if ("layout/dialog_download_tabs_0".equals(tag)) {
                return new ListHeaderBindingImpl(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for dialog_download_tabs is invalid. Received: "));
            }
            case 186: {
              if ("layout/download_item_0".equals(tag)) {
                return new DownloadItemBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for download_item is invalid. Received: "));
            }
            // Case 180 appears after 185 and 186. Switch labels match by value, so their order in
            // the source has no effect. The class is named by its full package path instead of an
            // import.
            case 180: {
              if ("layout/item_list_browse_file_0".equals(tag)) {
                return new app.ui.binding.BrowseFileItemBinding(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for item_list_browse_file is invalid. Received: "));
            }
            case 187: {
              if ("layout/view_native_player_0".equals(tag)) {
                // Case 187 handles the highest code in layoutCodes. MainContentBindingImpl is
                // likewise named by its full path.
                return new app.ui.binding.MainContentBindingImpl(view);
              }
              throw new IllegalArgumentException(StringHelper.concat(tag, "The tag for view_native_player is invalid. Received: "));
            }
            // A code in 151 to 200 without a case returns null.
            default:
              return null;
          }
        }
      }
    }
    // Reached for an unmapped layout id, which gives code 0. It would also be reached for a code
    // of 201 or more, whose quotient of 4 or above matches no band; for example, 201 gives 200 /
    // 50 = 4.
    return null;
  }

  /**
   * Overload for a layout spread over several root views. It returns null when the array is empty
   * or the layout is not in layoutCodes. For a mapped layout, it requires the first view to carry
   * a tag. No path through it returns a binding.
   */
  @Override
  public final ViewBinding getDataBinder(View[] views, int layoutId) {
    // Checked first, so views[0] is never read from an empty array. A null array would throw
    // NullPointerException when its length is read.
    if (views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // Only views[0] is inspected; later entries in the array are not read.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string to a layout id through LayoutIdMapper.layoutIds, with 0 meaning not found. A
   * null tag returns 0 before any lookup.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The value is cast to Integer and unboxed only when non-null, so an absent key gives 0 rather
    // than a NullPointerException. A stored value of another type would throw ClassCastException.
    Integer tmpVal = (Integer) LayoutIdMapper.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns a new list on each call, holding a new instance of each mapper this one depends on.
   * These are the base adapters mapper and four mappers from the binding-collection-adapter
   * library.
   */
  @Override
  public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five add calls below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.ktx.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id into its name by looking it up in BindingVariables.variableNames
   * and casting the result to String.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return (String) BindingVariables.variableNames.get(localId);
  }
}
