/*
 * Maps Android layout resources to generated data binding classes. The data binding runtime hands
 * this mapper a layout resource id and an inflated root view. getDataBinder first turns the
 * resource id into a small internal id through a static SparseIntArray. It then sends that id to
 * one of two switch helpers, each holding a block of up to fifty layouts, where the root view's
 * tag string picks the exact binding class, including the landscape and Korean variants of the
 * same layout. getLayoutId works the other way, from a tag string to the resource id, and
 * convertBrIdToString turns a binding variable id into its name. All tables are static; the two
 * nested holders fill theirs only when first read.
 */
package com.welvanex.hangtime;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.databinding.ActionButtonGiphyBindingImpl;
import com.welvanex.hangtime.databinding.ActionButtonGiphyReplyBindingImpl;
import com.welvanex.hangtime.databinding.ActionButtonPollBindingImpl;
import com.welvanex.hangtime.databinding.ActionButtonUgcBindingImpl;
import com.welvanex.hangtime.databinding.ActionButtonUgcReplyBindingImpl;
import com.welvanex.hangtime.databinding.ActionButtonYoutubeBindingImpl;
import com.welvanex.hangtime.databinding.ActivityDigitalTicketBindingImpl;
import com.welvanex.hangtime.databinding.ActivityHangsContainerBindingImpl;
import com.welvanex.hangtime.databinding.ActivityHangsContainerBindingLandImpl;
import com.welvanex.hangtime.databinding.ActivityOnboarding0chooseyourloginBindingImpl;
import com.welvanex.hangtime.databinding.ActivityOnboarding0chooseyourloginBindingKoImpl;
import com.welvanex.hangtime.databinding.ActivityProfileBindingImpl;
import com.welvanex.hangtime.databinding.BottomSheetUserBindingImpl;
import com.welvanex.hangtime.databinding.BottomSheetUserGamifiedBindingImpl;
import com.welvanex.hangtime.databinding.DialogHangsShowingChannelBindingImpl;
import com.welvanex.hangtime.databinding.DialogShowpointsinfoBindingImpl;
import com.welvanex.hangtime.databinding.FragmentAchievementBindingImpl;
import com.welvanex.hangtime.databinding.FragmentActionPaletteBindingImpl;
import com.welvanex.hangtime.databinding.FragmentAvatarsBindingImpl;
import com.welvanex.hangtime.databinding.FragmentChannelItemBindingImpl;
import com.welvanex.hangtime.databinding.FragmentCreateEditHangBindingImpl;
import com.welvanex.hangtime.databinding.FragmentGiphyControlAreaBindingImpl;
import com.welvanex.hangtime.databinding.FragmentGiphyControlAreaSelectPageBindingImpl;
import com.welvanex.hangtime.databinding.FragmentGiphyControlMemePageBindingImpl;
import com.welvanex.hangtime.databinding.FragmentGuideBindingImpl;
import com.welvanex.hangtime.databinding.FragmentHangBindingImpl;
import com.welvanex.hangtime.databinding.FragmentHangBindingLandImpl;
import com.welvanex.hangtime.databinding.FragmentHangManagementBindingImpl;
import com.welvanex.hangtime.databinding.FragmentHangManagementTabsLayoutBindingImpl;
import com.welvanex.hangtime.databinding.FragmentHangSettingsBindingImpl;
import com.welvanex.hangtime.databinding.FragmentJumbotronBindingImpl;
import com.welvanex.hangtime.databinding.FragmentNowPlayingBindingImpl;
import com.welvanex.hangtime.databinding.FragmentPointsHistoryBindingImpl;
import com.welvanex.hangtime.databinding.FragmentScheduleBindingImpl;
import com.welvanex.hangtime.databinding.FragmentSelectMediaPollBindingImpl;
import com.welvanex.hangtime.databinding.FragmentSelectMediaYoutubeBindingImpl;
import com.welvanex.hangtime.databinding.FragmentSelectVideoBindingImpl;
import com.welvanex.hangtime.databinding.FragmentUgcControlBindingImpl;
import com.welvanex.hangtime.databinding.FragmentUserBindingImpl;
import com.welvanex.hangtime.databinding.FragmentUserOptionsBindingImpl;
import com.welvanex.hangtime.databinding.JumbotronTossPollBindingImpl;
import com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBindingImpl;
import com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBindingImpl;
import com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBindingImpl;
import com.welvanex.hangtime.databinding.JumbotronTossPollReplyBindingImpl;
import com.welvanex.hangtime.databinding.JumbotronTossPollResultsBindingImpl;
import com.welvanex.hangtime.databinding.ListItemChannelProgamListBindingImpl;
import com.welvanex.hangtime.databinding.ListItemGiphyPreviewImageBindingImpl;
import com.welvanex.hangtime.databinding.ListItemGuideNowPlayingProgramBindingImpl;
import com.welvanex.hangtime.databinding.ListItemGuideScheduleProgramBindingImpl;
import com.welvanex.hangtime.databinding.ListItemHangAvatarBindingImpl;
import com.welvanex.hangtime.databinding.ListItemHangBindingImpl;
import com.welvanex.hangtime.databinding.ListItemHangButtonBindingImpl;
import com.welvanex.hangtime.databinding.ListItemHangChannelListInfoBindingImpl;
import com.welvanex.hangtime.databinding.ListItemHangMemberBindingImpl;
import com.welvanex.hangtime.databinding.ListItemHangStyleBindingImpl;
import com.welvanex.hangtime.databinding.ListItemNonmemberFriendBindingImpl;
import com.welvanex.hangtime.databinding.ListItemNowPlayingProgramBindingImpl;
import com.welvanex.hangtime.databinding.ListItemScheduleProgramBindingImpl;
import com.welvanex.hangtime.databinding.ListItemYoutubeVideoBindingImpl;
import com.welvanex.hangtime.databinding.MenuSlideinHeaderBindingImpl;
import com.welvanex.hangtime.databinding.MenuitemHangiconBindingImpl;
import com.welvanex.hangtime.databinding.PendingfriendsItemBindingImpl;
import com.welvanex.hangtime.databinding.ReferredfriendsItemBindingImpl;
import com.welvanex.hangtime.databinding.SlideoutSuperchatContainerBindingImpl;
import com.welvanex.hangtime.databinding.UserPartHangBindingImpl;
import com.welvanex.hangtime.databinding.UserPartInfoBindingImpl;
import com.welvanex.hangtime.databinding.UserPartLevelBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemAvatarBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronNewBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronReplyBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemBaseTossNewBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemBaseTossReplyBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemChannel16x9BindingImpl;
import com.welvanex.hangtime.databinding.ViewItemChannel4x3BindingImpl;
import com.welvanex.hangtime.databinding.ViewItemEmoteBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemGiphyBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemHangAvatarBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemHangBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultNewBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultReplyBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemJumbotronNewGiphyBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemJumbotronNewReplyGiphyBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemJumbotronReplyGiphyBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemJumbotronUgcBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemJumbotronWrapperBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemLeaderboardRowBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemNotifFriendAcceptedBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemNotifFriendRequestBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemNotifHangBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemPlaylistRowBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemSelectableUserBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemTossPollBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemTossUgcBindingImpl;
import com.welvanex.hangtime.databinding.ViewItemUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every method's result depends only on its arguments and the static
 * tables below. It overrides the androidx DataBinderMapper hooks for single-root binding,
 * multi-root binding, tag-to-layout lookup, variable-name lookup and dependency listing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 92 and follow declaration order, with one exception at the two menu
   * layouts below. None of them is 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as an unknown layout. The ids are dense, so (id - 1) / 50 can pick a
   * helper: id 1 gives 0 / 50 = 0.
   */
  private static final int LAYOUT_ACTIONBUTTONGIPHY = 1;

  private static final int LAYOUT_ACTIONBUTTONGIPHYREPLY = 2;

  private static final int LAYOUT_ACTIONBUTTONPOLL = 3;

  private static final int LAYOUT_ACTIONBUTTONUGC = 4;

  private static final int LAYOUT_ACTIONBUTTONUGCREPLY = 5;

  private static final int LAYOUT_ACTIONBUTTONYOUTUBE = 6;

  /**
   * The activity ids run from 7 to 10, and all of them fall in block 0. For example, (10 - 1) / 50
   * = 0 sends activity_profile to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYDIGITALTICKET = 7;

  /**
   * A single internal id covers both the default and the landscape activity_hangs_container
   * layouts. The tag check inside internalGetViewDataBinding0 decides which of the two binding
   * classes gets built.
   */
  private static final int LAYOUT_ACTIVITYHANGSCONTAINER = 8;

  /**
   * A single id serves both the default and the Korean onboarding layouts. The view tag later
   * selects the Korean binding class or the default one.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING0CHOOSEYOURLOGIN = 9;

  private static final int LAYOUT_ACTIVITYPROFILE = 10;

  private static final int LAYOUT_BOTTOMSHEETUSER = 11;

  private static final int LAYOUT_BOTTOMSHEETUSERGAMIFIED = 12;

  private static final int LAYOUT_DIALOGHANGSSHOWINGCHANNEL = 13;

  private static final int LAYOUT_DIALOGSHOWPOINTSINFO = 14;

  /**
   * The fragment ids run from 15 to 37. All of them go to the first helper, since (37 - 1) / 50 =
   * 0.
   */
  private static final int LAYOUT_FRAGMENTACHIEVEMENT = 15;

  private static final int LAYOUT_FRAGMENTACTIONPALETTE = 16;

  private static final int LAYOUT_FRAGMENTAVATARS = 17;

  private static final int LAYOUT_FRAGMENTCHANNELITEM = 18;

  private static final int LAYOUT_FRAGMENTCREATEEDITHANG = 19;

  private static final int LAYOUT_FRAGMENTGIPHYCONTROLAREA = 20;

  private static final int LAYOUT_FRAGMENTGIPHYCONTROLAREASELECTPAGE = 21;

  private static final int LAYOUT_FRAGMENTGIPHYCONTROLMEMEPAGE = 22;

  private static final int LAYOUT_FRAGMENTGUIDE = 23;

  /**
   * fragment_hang also has a landscape variant sharing this id, so its switch case tests two tag
   * strings before it gives up.
   */
  private static final int LAYOUT_FRAGMENTHANG = 24;

  private static final int LAYOUT_FRAGMENTHANGMANAGEMENT = 25;

  private static final int LAYOUT_FRAGMENTHANGMANAGEMENTTABSLAYOUT = 26;

  private static final int LAYOUT_FRAGMENTHANGSETTINGS = 27;

  private static final int LAYOUT_FRAGMENTJUMBOTRON = 28;

  private static final int LAYOUT_FRAGMENTNOWPLAYING = 29;

  private static final int LAYOUT_FRAGMENTPOINTSHISTORY = 30;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 31;

  private static final int LAYOUT_FRAGMENTSELECTMEDIAPOLL = 32;

  private static final int LAYOUT_FRAGMENTSELECTMEDIAYOUTUBE = 33;

  private static final int LAYOUT_FRAGMENTSELECTVIDEO = 34;

  private static final int LAYOUT_FRAGMENTUGCCONTROL = 35;

  private static final int LAYOUT_FRAGMENTUSER = 36;

  private static final int LAYOUT_FRAGMENTUSEROPTIONS = 37;

  /**
   * The six jumbotron poll ids, 38 to 43, sit consecutively in block 0. Renumbering any of them
   * means changing only this constant, because both the lookup table and the switch refer to it by
   * name.
   */
  private static final int LAYOUT_JUMBOTRONTOSSPOLL = 38;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLCHOICE = 39;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLCHOICERESULT = 40;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLCHOICES = 41;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLREPLY = 42;

  private static final int LAYOUT_JUMBOTRONTOSSPOLLRESULTS = 43;

  /**
   * The list item ids run from 44 to 57 and straddle the block boundary. Ids 44 to 50 are handled
   * by internalGetViewDataBinding0, and ids 51 to 57 are handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LISTITEMCHANNELPROGAMLIST = 44;

  private static final int LAYOUT_LISTITEMGIPHYPREVIEWIMAGE = 45;

  private static final int LAYOUT_LISTITEMGUIDENOWPLAYINGPROGRAM = 46;

  private static final int LAYOUT_LISTITEMGUIDESCHEDULEPROGRAM = 47;

  private static final int LAYOUT_LISTITEMHANG = 48;

  private static final int LAYOUT_LISTITEMHANGAVATAR = 49;

  /**
   * This is the last id of the first block, since (50 - 1) / 50 = 0. Inserting a new layout
   * earlier in the numbering would push this layout to 51, so its case would then have to move
   * into the second helper.
   */
  private static final int LAYOUT_LISTITEMHANGBUTTON = 50;

  /**
   * This is the first id of the second block, since (51 - 1) / 50 = 1. Every later id through 92
   * is also routed to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_LISTITEMHANGCHANNELLISTINFO = 51;

  private static final int LAYOUT_LISTITEMHANGMEMBER = 52;

  private static final int LAYOUT_LISTITEMHANGSTYLE = 53;

  private static final int LAYOUT_LISTITEMNONMEMBERFRIEND = 54;

  private static final int LAYOUT_LISTITEMNOWPLAYINGPROGRAM = 55;

  private static final int LAYOUT_LISTITEMSCHEDULEPROGRAM = 56;

  private static final int LAYOUT_LISTITEMYOUTUBEVIDEO = 57;

  /**
   * This constant is numbered 59 although it is declared before the 58 below it. Only the value
   * matters, because the lookup table and the switch use the constant by name and both land on the
   * same case.
   */
  private static final int LAYOUT_MENUITEMHANGICON = 59;

  private static final int LAYOUT_MENUSLIDEINHEADER = 58;

  private static final int LAYOUT_PENDINGFRIENDSITEM = 60;

  private static final int LAYOUT_REFERREDFRIENDSITEM = 61;

  private static final int LAYOUT_SLIDEOUTSUPERCHATCONTAINER = 62;

  private static final int LAYOUT_USERPARTHANG = 63;

  private static final int LAYOUT_USERPARTINFO = 64;

  private static final int LAYOUT_USERPARTLEVEL = 65;

  /**
   * The view item ids run from 66 to 92, all in the second block. For example, (66 - 1) / 50 = 1.
   */
  private static final int LAYOUT_VIEWITEMAVATAR = 66;

  private static final int LAYOUT_VIEWITEMBASEJUMBOTRONNEW = 67;

  private static final int LAYOUT_VIEWITEMBASEJUMBOTRONREPLY = 68;

  private static final int LAYOUT_VIEWITEMBASETOSSNEW = 69;

  private static final int LAYOUT_VIEWITEMBASETOSSREPLY = 70;

  private static final int LAYOUT_VIEWITEMCHANNEL16X9 = 71;

  private static final int LAYOUT_VIEWITEMCHANNEL4X3 = 72;

  private static final int LAYOUT_VIEWITEMEMOTE = 73;

  private static final int LAYOUT_VIEWITEMGIPHY = 74;

  private static final int LAYOUT_VIEWITEMHANG = 75;

  private static final int LAYOUT_VIEWITEMHANGAVATAR = 76;

  private static final int LAYOUT_VIEWITEMJUMBOTRONDEFAULTNEW = 77;

  private static final int LAYOUT_VIEWITEMJUMBOTRONDEFAULTREPLY = 78;

  private static final int LAYOUT_VIEWITEMJUMBOTRONNEWGIPHY = 79;

  private static final int LAYOUT_VIEWITEMJUMBOTRONNEWREPLYGIPHY = 80;

  private static final int LAYOUT_VIEWITEMJUMBOTRONREPLYGIPHY = 81;

  private static final int LAYOUT_VIEWITEMJUMBOTRONUGC = 82;

  private static final int LAYOUT_VIEWITEMJUMBOTRONWRAPPER = 83;

  private static final int LAYOUT_VIEWITEMLEADERBOARDROW = 84;

  private static final int LAYOUT_VIEWITEMNOTIFFRIENDACCEPTED = 85;

  private static final int LAYOUT_VIEWITEMNOTIFFRIENDREQUEST = 86;

  private static final int LAYOUT_VIEWITEMNOTIFHANG = 87;

  private static final int LAYOUT_VIEWITEMPLAYLISTROW = 88;

  private static final int LAYOUT_VIEWITEMSELECTABLEUSER = 89;

  private static final int LAYOUT_VIEWITEMTOSSPOLL = 90;

  private static final int LAYOUT_VIEWITEMTOSSUGC = 91;

  /**
   * This is the highest id, 92, and (92 - 1) / 50 = 1 still selects the second helper. An id of
   * 101 would give (101 - 1) / 50 = 2, which has no case in getDataBinder's switch and so would
   * yield null.
   */
  private static final int LAYOUT_VIEWITEMUSER = 92;

  /**
   * The table is keyed by R.layout resource id and holds the internal id as its value, sized for
   * its 92 entries. A resource id that was never put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // Each put links one layout resource to its internal id. getDataBinder needs both the entry
    // here and a matching case in the right helper. Without the entry it returns null at once, and
    // without the case the helper returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.action_button_giphy, LAYOUT_ACTIONBUTTONGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.action_button_giphy_reply, LAYOUT_ACTIONBUTTONGIPHYREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.action_button_poll, LAYOUT_ACTIONBUTTONPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.action_button_ugc, LAYOUT_ACTIONBUTTONUGC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.action_button_ugc_reply, LAYOUT_ACTIONBUTTONUGCREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.action_button_youtube, LAYOUT_ACTIONBUTTONYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.activity_digital_ticket, LAYOUT_ACTIVITYDIGITALTICKET);
    // Landscape and default versions of a layout share one R.layout id, so a single entry covers
    // both. The variant is told apart later from the root view's tag, not from this key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.activity_hangs_container, LAYOUT_ACTIVITYHANGSCONTAINER);
    // The Korean and default onboarding layouts likewise share this resource id and map to the one
    // internal id 9.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.activity_onboarding_0chooseyourlogin, LAYOUT_ACTIVITYONBOARDING0CHOOSEYOURLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.bottom_sheet_user, LAYOUT_BOTTOMSHEETUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.bottom_sheet_user_gamified, LAYOUT_BOTTOMSHEETUSERGAMIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.dialog_hangs_showing_channel, LAYOUT_DIALOGHANGSSHOWINGCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.dialog_showpointsinfo, LAYOUT_DIALOGSHOWPOINTSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_achievement, LAYOUT_FRAGMENTACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_action_palette, LAYOUT_FRAGMENTACTIONPALETTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_avatars, LAYOUT_FRAGMENTAVATARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_channel_item, LAYOUT_FRAGMENTCHANNELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_create_edit_hang, LAYOUT_FRAGMENTCREATEEDITHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_giphy_control_area, LAYOUT_FRAGMENTGIPHYCONTROLAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_giphy_control_area_select_page, LAYOUT_FRAGMENTGIPHYCONTROLAREASELECTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_giphy_control_meme_page, LAYOUT_FRAGMENTGIPHYCONTROLMEMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    // Like the hangs container, fragment_hang needs only this one entry for both its default and
    // landscape tags.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_hang, LAYOUT_FRAGMENTHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_hang_management, LAYOUT_FRAGMENTHANGMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_hang_management_tabs_layout, LAYOUT_FRAGMENTHANGMANAGEMENTTABSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_hang_settings, LAYOUT_FRAGMENTHANGSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_jumbotron, LAYOUT_FRAGMENTJUMBOTRON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_now_playing, LAYOUT_FRAGMENTNOWPLAYING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_points_history, LAYOUT_FRAGMENTPOINTSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_select_media_poll, LAYOUT_FRAGMENTSELECTMEDIAPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_select_media_youtube, LAYOUT_FRAGMENTSELECTMEDIAYOUTUBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_select_video, LAYOUT_FRAGMENTSELECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_ugc_control, LAYOUT_FRAGMENTUGCCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.fragment_user_options, LAYOUT_FRAGMENTUSEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.jumbotron_toss_poll, LAYOUT_JUMBOTRONTOSSPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice, LAYOUT_JUMBOTRONTOSSPOLLCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice_result, LAYOUT_JUMBOTRONTOSSPOLLCHOICERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choices, LAYOUT_JUMBOTRONTOSSPOLLCHOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.jumbotron_toss_poll_reply, LAYOUT_JUMBOTRONTOSSPOLLREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.jumbotron_toss_poll_results, LAYOUT_JUMBOTRONTOSSPOLLRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_channel_progam_list, LAYOUT_LISTITEMCHANNELPROGAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_giphy_preview_image, LAYOUT_LISTITEMGIPHYPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_guide_now_playing_program, LAYOUT_LISTITEMGUIDENOWPLAYINGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_guide_schedule_program, LAYOUT_LISTITEMGUIDESCHEDULEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_hang, LAYOUT_LISTITEMHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_hang_avatar, LAYOUT_LISTITEMHANGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_hang_button, LAYOUT_LISTITEMHANGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_hang_channel_list_info, LAYOUT_LISTITEMHANGCHANNELLISTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_hang_member, LAYOUT_LISTITEMHANGMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_hang_style, LAYOUT_LISTITEMHANGSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_nonmember_friend, LAYOUT_LISTITEMNONMEMBERFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_now_playing_program, LAYOUT_LISTITEMNOWPLAYINGPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_schedule_program, LAYOUT_LISTITEMSCHEDULEPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.list_item_youtube_video, LAYOUT_LISTITEMYOUTUBEVIDEO);
    // The two menu entries are put here in name order rather than id order. SparseIntArray keeps
    // its keys sorted by resource id, so the order of the puts does not change any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.menu_slidein_header, LAYOUT_MENUSLIDEINHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.menuitem_hangicon, LAYOUT_MENUITEMHANGICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.pendingfriends_item, LAYOUT_PENDINGFRIENDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.referredfriends_item, LAYOUT_REFERREDFRIENDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.slideout_superchat_container, LAYOUT_SLIDEOUTSUPERCHATCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.user_part_hang, LAYOUT_USERPARTHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.user_part_info, LAYOUT_USERPARTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.user_part_level, LAYOUT_USERPARTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_avatar, LAYOUT_VIEWITEMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_base_jumbotron_new, LAYOUT_VIEWITEMBASEJUMBOTRONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_base_jumbotron_reply, LAYOUT_VIEWITEMBASEJUMBOTRONREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_base_toss_new, LAYOUT_VIEWITEMBASETOSSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_base_toss_reply, LAYOUT_VIEWITEMBASETOSSREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_channel_16x9, LAYOUT_VIEWITEMCHANNEL16X9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_channel_4x3, LAYOUT_VIEWITEMCHANNEL4X3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_emote, LAYOUT_VIEWITEMEMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_giphy, LAYOUT_VIEWITEMGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_hang, LAYOUT_VIEWITEMHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_hang_avatar, LAYOUT_VIEWITEMHANGAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_jumbotron_default_new, LAYOUT_VIEWITEMJUMBOTRONDEFAULTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_jumbotron_default_reply, LAYOUT_VIEWITEMJUMBOTRONDEFAULTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_jumbotron_new_giphy, LAYOUT_VIEWITEMJUMBOTRONNEWGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_jumbotron_new_reply_giphy, LAYOUT_VIEWITEMJUMBOTRONNEWREPLYGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_jumbotron_reply_giphy, LAYOUT_VIEWITEMJUMBOTRONREPLYGIPHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_jumbotron_ugc, LAYOUT_VIEWITEMJUMBOTRONUGC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_jumbotron_wrapper, LAYOUT_VIEWITEMJUMBOTRONWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_leaderboard_row, LAYOUT_VIEWITEMLEADERBOARDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_notif_friend_accepted, LAYOUT_VIEWITEMNOTIFFRIENDACCEPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_notif_friend_request, LAYOUT_VIEWITEMNOTIFFRIENDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_notif_hang, LAYOUT_VIEWITEMNOTIFHANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_playlist_row, LAYOUT_VIEWITEMPLAYLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_selectable_user, LAYOUT_VIEWITEMSELECTABLEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_toss_poll, LAYOUT_VIEWITEMTOSSPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_toss_ugc, LAYOUT_VIEWITEMTOSSUGC);
    // This is the last of the 92 entries, matching the constructor's size hint. Every internal id
    // from 1 to 92 is now reachable from exactly one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvanex.hangtime.R.layout.view_item_user, LAYOUT_VIEWITEMUSER);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case accepts only the exact tag string that
   * its layout's root carries, and throws IllegalArgumentException naming the layout and the
   * received tag otherwise. The tag is non-null on entry, because getDataBinder, the only caller,
   * rejects a null tag before routing here.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Cases follow internal id order. getDataBinder only sends ids whose (id - 1) / 50 is 0, so
    // ids from 51 upward never reach this switch.
    switch(internalId) {
      case  LAYOUT_ACTIONBUTTONGIPHY: {
        // equals is called on the string literal, so a tag of any type simply fails to match
        // instead of throwing. A non-String tag therefore ends at the IllegalArgumentException
        // below.
        if ("layout/action_button_giphy_0".equals(tag)) {
          // The component is passed straight to the binding constructor; this mapper neither reads
          // nor keeps it.
          return new ActionButtonGiphyBindingImpl(component, view);
        }
        // This throw is reached when the view belongs to this layout id but its tag differs, for
        // example a tag with another layout name or a qualifier prefix. The message includes the
        // received tag so the mismatch shows up in the stack trace.
        throw new IllegalArgumentException("The tag for action_button_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONGIPHYREPLY: {
        if ("layout/action_button_giphy_reply_0".equals(tag)) {
          return new ActionButtonGiphyReplyBindingImpl(component, view);
        }
        // For example, a tag of layout-land/action_button_giphy_reply_0 lands here. No landscape
        // binding exists for this layout, so the message reads "The tag for
        // action_button_giphy_reply is invalid. Received:
        // layout-land/action_button_giphy_reply_0".
        throw new IllegalArgumentException("The tag for action_button_giphy_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONPOLL: {
        if ("layout/action_button_poll_0".equals(tag)) {
          return new ActionButtonPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONUGC: {
        if ("layout/action_button_ugc_0".equals(tag)) {
          return new ActionButtonUgcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_ugc is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONUGCREPLY: {
        if ("layout/action_button_ugc_reply_0".equals(tag)) {
          return new ActionButtonUgcReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_ugc_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBUTTONYOUTUBE: {
        if ("layout/action_button_youtube_0".equals(tag)) {
          return new ActionButtonYoutubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for action_button_youtube is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGITALTICKET: {
        if ("layout/activity_digital_ticket_0".equals(tag)) {
          return new ActivityDigitalTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_ticket is invalid. Received: " + tag);
      }
      // Two binding classes serve this layout: a tag starting with layout-land/ selects the
      // landscape binding, and the plain layout/ tag selects the default one. The two literals can
      // never both equal the same tag, so the order of the checks does not change the result.
      case  LAYOUT_ACTIVITYHANGSCONTAINER: {
        if ("layout-land/activity_hangs_container_0".equals(tag)) {
          return new ActivityHangsContainerBindingLandImpl(component, view);
        }
        if ("layout/activity_hangs_container_0".equals(tag)) {
          return new ActivityHangsContainerBindingImpl(component, view);
        }
        // This throw covers any other tag, including a qualifier for which this case has no
        // binding class, such as a Korean variant of this layout.
        throw new IllegalArgumentException("The tag for activity_hangs_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING0CHOOSEYOURLOGIN: {
        // A tag beginning with layout-ko/ selects the Korean binding. Any other qualifier on this
        // layout, for example layout-land/, fails both checks and throws.
        if ("layout-ko/activity_onboarding_0chooseyourlogin_0".equals(tag)) {
          return new ActivityOnboarding0chooseyourloginBindingKoImpl(component, view);
        }
        if ("layout/activity_onboarding_0chooseyourlogin_0".equals(tag)) {
          return new ActivityOnboarding0chooseyourloginBindingImpl(component, view);
        }
        // Reached when neither the Korean tag nor the default tag matches exactly, such as a tag
        // whose layout name is spelled differently.
        throw new IllegalArgumentException("The tag for activity_onboarding_0chooseyourlogin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETUSER: {
        if ("layout/bottom_sheet_user_0".equals(tag)) {
          return new BottomSheetUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_user is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETUSERGAMIFIED: {
        if ("layout/bottom_sheet_user_gamified_0".equals(tag)) {
          return new BottomSheetUserGamifiedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_user_gamified is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHANGSSHOWINGCHANNEL: {
        if ("layout/dialog_hangs_showing_channel_0".equals(tag)) {
          return new DialogHangsShowingChannelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hangs_showing_channel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOWPOINTSINFO: {
        if ("layout/dialog_showpointsinfo_0".equals(tag)) {
          return new DialogShowpointsinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_showpointsinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACHIEVEMENT: {
        if ("layout/fragment_achievement_0".equals(tag)) {
          return new FragmentAchievementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_achievement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIONPALETTE: {
        if ("layout/fragment_action_palette_0".equals(tag)) {
          return new FragmentActionPaletteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_action_palette is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVATARS: {
        if ("layout/fragment_avatars_0".equals(tag)) {
          return new FragmentAvatarsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avatars is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANNELITEM: {
        if ("layout/fragment_channel_item_0".equals(tag)) {
          return new FragmentChannelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_channel_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATEEDITHANG: {
        if ("layout/fragment_create_edit_hang_0".equals(tag)) {
          return new FragmentCreateEditHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_edit_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIPHYCONTROLAREA: {
        if ("layout/fragment_giphy_control_area_0".equals(tag)) {
          return new FragmentGiphyControlAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giphy_control_area is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIPHYCONTROLAREASELECTPAGE: {
        if ("layout/fragment_giphy_control_area_select_page_0".equals(tag)) {
          return new FragmentGiphyControlAreaSelectPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giphy_control_area_select_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGIPHYCONTROLMEMEPAGE: {
        if ("layout/fragment_giphy_control_meme_page_0".equals(tag)) {
          return new FragmentGiphyControlMemePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giphy_control_meme_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDE: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      // Here the default tag is tested before the landscape one, the reverse of
      // activity_hangs_container. Because equals needs an exact match, either order yields the
      // same class for a given tag.
      case  LAYOUT_FRAGMENTHANG: {
        if ("layout/fragment_hang_0".equals(tag)) {
          return new FragmentHangBindingImpl(component, view);
        }
        if ("layout-land/fragment_hang_0".equals(tag)) {
          return new FragmentHangBindingLandImpl(component, view);
        }
        // Reached for fragment_hang roots whose tag is neither the layout/ form nor the
        // layout-land/ form tested above.
        throw new IllegalArgumentException("The tag for fragment_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANGMANAGEMENT: {
        if ("layout/fragment_hang_management_0".equals(tag)) {
          return new FragmentHangManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hang_management is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANGMANAGEMENTTABSLAYOUT: {
        if ("layout/fragment_hang_management_tabs_layout_0".equals(tag)) {
          return new FragmentHangManagementTabsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hang_management_tabs_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANGSETTINGS: {
        if ("layout/fragment_hang_settings_0".equals(tag)) {
          return new FragmentHangSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hang_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJUMBOTRON: {
        if ("layout/fragment_jumbotron_0".equals(tag)) {
          return new FragmentJumbotronBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jumbotron is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOWPLAYING: {
        if ("layout/fragment_now_playing_0".equals(tag)) {
          return new FragmentNowPlayingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOINTSHISTORY: {
        if ("layout/fragment_points_history_0".equals(tag)) {
          return new FragmentPointsHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_points_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCHEDULE: {
        if ("layout/fragment_schedule_0".equals(tag)) {
          return new FragmentScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTMEDIAPOLL: {
        if ("layout/fragment_select_media_poll_0".equals(tag)) {
          return new FragmentSelectMediaPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_media_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTMEDIAYOUTUBE: {
        if ("layout/fragment_select_media_youtube_0".equals(tag)) {
          return new FragmentSelectMediaYoutubeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_media_youtube is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTVIDEO: {
        if ("layout/fragment_select_video_0".equals(tag)) {
          return new FragmentSelectVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUGCCONTROL: {
        if ("layout/fragment_ugc_control_0".equals(tag)) {
          return new FragmentUgcControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ugc_control is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSEROPTIONS: {
        if ("layout/fragment_user_options_0".equals(tag)) {
          return new FragmentUserOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_options is invalid. Received: " + tag);
      }
      // The jumbotron poll layouts each accept only their own default tag. No landscape or other
      // qualified variant is recognised for any of ids 38 to 43.
      case  LAYOUT_JUMBOTRONTOSSPOLL: {
        if ("layout/jumbotron_toss_poll_0".equals(tag)) {
          return new JumbotronTossPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLCHOICE: {
        if ("layout/jumbotron_toss_poll_choice_0".equals(tag)) {
          return new JumbotronTossPollChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLCHOICERESULT: {
        if ("layout/jumbotron_toss_poll_choice_result_0".equals(tag)) {
          return new JumbotronTossPollChoiceResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_choice_result is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLCHOICES: {
        if ("layout/jumbotron_toss_poll_choices_0".equals(tag)) {
          return new JumbotronTossPollChoicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_choices is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLREPLY: {
        if ("layout/jumbotron_toss_poll_reply_0".equals(tag)) {
          return new JumbotronTossPollReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_JUMBOTRONTOSSPOLLRESULTS: {
        if ("layout/jumbotron_toss_poll_results_0".equals(tag)) {
          return new JumbotronTossPollResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jumbotron_toss_poll_results is invalid. Received: " + tag);
      }
      // The tag literal must match the resource name exactly as it is spelled, since the
      // comparison is plain string equality with no normalisation.
      case  LAYOUT_LISTITEMCHANNELPROGAMLIST: {
        if ("layout/list_item_channel_progam_list_0".equals(tag)) {
          return new ListItemChannelProgamListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_channel_progam_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGIPHYPREVIEWIMAGE: {
        if ("layout/list_item_giphy_preview_image_0".equals(tag)) {
          return new ListItemGiphyPreviewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_giphy_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGUIDENOWPLAYINGPROGRAM: {
        if ("layout/list_item_guide_now_playing_program_0".equals(tag)) {
          return new ListItemGuideNowPlayingProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_guide_now_playing_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMGUIDESCHEDULEPROGRAM: {
        if ("layout/list_item_guide_schedule_program_0".equals(tag)) {
          return new ListItemGuideScheduleProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_guide_schedule_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANG: {
        if ("layout/list_item_hang_0".equals(tag)) {
          return new ListItemHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGAVATAR: {
        if ("layout/list_item_hang_avatar_0".equals(tag)) {
          return new ListItemHangAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGBUTTON: {
        if ("layout/list_item_hang_button_0".equals(tag)) {
          return new ListItemHangButtonBindingImpl(component, view);
        }
        // This is the last case of the first block, id 50. The switch has no default branch, so an
        // id without a case falls out of the switch to the line below.
        throw new IllegalArgumentException("The tag for list_item_hang_button is invalid. Received: " + tag);
      }
    }
    // Every id from 1 to 50 has a case above, so getDataBinder's routing does not reach this line.
    // It returns null for any other id passed in.
    return null;
  }

  /**
   * Has the same contract as internalGetViewDataBinding0 but covers internal ids 51 to 92, the
   * second block of fifty. An exact tag match builds the binding, any other tag throws
   * IllegalArgumentException, and an id without a case returns null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Only ids whose (id - 1) / 50 equals 1 arrive here from getDataBinder, which means 51 through
    // 100. Ids 93 to 100 are not in the lookup table, so in practice only 51 to 92 arrive.
    switch(internalId) {
      // id 51 arrives here because (51 - 1) / 50 = 1.
      case  LAYOUT_LISTITEMHANGCHANNELLISTINFO: {
        if ("layout/list_item_hang_channel_list_info_0".equals(tag)) {
          return new ListItemHangChannelListInfoBindingImpl(component, view);
        }
        // String concatenation turns the tag into text through its toString. A null tag cannot
        // show up in this message, because getDataBinder throws a RuntimeException first.
        throw new IllegalArgumentException("The tag for list_item_hang_channel_list_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGMEMBER: {
        if ("layout/list_item_hang_member_0".equals(tag)) {
          return new ListItemHangMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang_member is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMHANGSTYLE: {
        if ("layout/list_item_hang_style_0".equals(tag)) {
          return new ListItemHangStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_hang_style is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNONMEMBERFRIEND: {
        if ("layout/list_item_nonmember_friend_0".equals(tag)) {
          return new ListItemNonmemberFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_nonmember_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMNOWPLAYINGPROGRAM: {
        if ("layout/list_item_now_playing_program_0".equals(tag)) {
          return new ListItemNowPlayingProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_now_playing_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMSCHEDULEPROGRAM: {
        if ("layout/list_item_schedule_program_0".equals(tag)) {
          return new ListItemScheduleProgramBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_schedule_program is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMYOUTUBEVIDEO: {
        if ("layout/list_item_youtube_video_0".equals(tag)) {
          return new ListItemYoutubeVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_youtube_video is invalid. Received: " + tag);
      }
      // The case for 58 precedes the case for 59 here, unlike the constant declarations above.
      // Switch matching depends only on the value, so this ordering has no effect.
      case  LAYOUT_MENUSLIDEINHEADER: {
        if ("layout/menu_slidein_header_0".equals(tag)) {
          return new MenuSlideinHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_slidein_header is invalid. Received: " + tag);
      }
      // Reached with internal id 59. The layout's resource name and its tag both use the single
      // word menuitem, and the comparison needs that exact spelling.
      case  LAYOUT_MENUITEMHANGICON: {
        if ("layout/menuitem_hangicon_0".equals(tag)) {
          return new MenuitemHangiconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for menuitem_hangicon is invalid. Received: " + tag);
      }
      case  LAYOUT_PENDINGFRIENDSITEM: {
        if ("layout/pendingfriends_item_0".equals(tag)) {
          return new PendingfriendsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pendingfriends_item is invalid. Received: " + tag);
      }
      case  LAYOUT_REFERREDFRIENDSITEM: {
        if ("layout/referredfriends_item_0".equals(tag)) {
          return new ReferredfriendsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for referredfriends_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SLIDEOUTSUPERCHATCONTAINER: {
        if ("layout/slideout_superchat_container_0".equals(tag)) {
          return new SlideoutSuperchatContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for slideout_superchat_container is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPARTHANG: {
        if ("layout/user_part_hang_0".equals(tag)) {
          return new UserPartHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_part_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPARTINFO: {
        if ("layout/user_part_info_0".equals(tag)) {
          return new UserPartInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_part_info is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPARTLEVEL: {
        if ("layout/user_part_level_0".equals(tag)) {
          return new UserPartLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_part_level is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMAVATAR: {
        if ("layout/view_item_avatar_0".equals(tag)) {
          return new ViewItemAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_avatar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBASEJUMBOTRONNEW: {
        if ("layout/view_item_base_jumbotron_new_0".equals(tag)) {
          return new ViewItemBaseJumbotronNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_base_jumbotron_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBASEJUMBOTRONREPLY: {
        if ("layout/view_item_base_jumbotron_reply_0".equals(tag)) {
          return new ViewItemBaseJumbotronReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_base_jumbotron_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBASETOSSNEW: {
        if ("layout/view_item_base_toss_new_0".equals(tag)) {
          return new ViewItemBaseTossNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_base_toss_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMBASETOSSREPLY: {
        if ("layout/view_item_base_toss_reply_0".equals(tag)) {
          return new ViewItemBaseTossReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_base_toss_reply is invalid. Received: " + tag);
      }
      // Layout names containing digits are compared as literal text, so the tag must carry 16x9
      // exactly as it appears in the string here.
      case  LAYOUT_VIEWITEMCHANNEL16X9: {
        if ("layout/view_item_channel_16x9_0".equals(tag)) {
          return new ViewItemChannel16x9BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_channel_16x9 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCHANNEL4X3: {
        if ("layout/view_item_channel_4x3_0".equals(tag)) {
          return new ViewItemChannel4x3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_channel_4x3 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMEMOTE: {
        if ("layout/view_item_emote_0".equals(tag)) {
          return new ViewItemEmoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_emote is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMGIPHY: {
        if ("layout/view_item_giphy_0".equals(tag)) {
          return new ViewItemGiphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMHANG: {
        if ("layout/view_item_hang_0".equals(tag)) {
          return new ViewItemHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMHANGAVATAR: {
        if ("layout/view_item_hang_avatar_0".equals(tag)) {
          return new ViewItemHangAvatarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_hang_avatar is invalid. Received: " + tag);
      }
      // The jumbotron view item ids 77 to 83 each accept only their default tag. Each builds its
      // own binding class even where the layout names differ by a single word.
      case  LAYOUT_VIEWITEMJUMBOTRONDEFAULTNEW: {
        if ("layout/view_item_jumbotron_default_new_0".equals(tag)) {
          return new ViewItemJumbotronDefaultNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_default_new is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONDEFAULTREPLY: {
        if ("layout/view_item_jumbotron_default_reply_0".equals(tag)) {
          return new ViewItemJumbotronDefaultReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_default_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONNEWGIPHY: {
        if ("layout/view_item_jumbotron_new_giphy_0".equals(tag)) {
          return new ViewItemJumbotronNewGiphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_new_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONNEWREPLYGIPHY: {
        if ("layout/view_item_jumbotron_new_reply_giphy_0".equals(tag)) {
          return new ViewItemJumbotronNewReplyGiphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_new_reply_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONREPLYGIPHY: {
        if ("layout/view_item_jumbotron_reply_giphy_0".equals(tag)) {
          return new ViewItemJumbotronReplyGiphyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_reply_giphy is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONUGC: {
        if ("layout/view_item_jumbotron_ugc_0".equals(tag)) {
          return new ViewItemJumbotronUgcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_ugc is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMJUMBOTRONWRAPPER: {
        if ("layout/view_item_jumbotron_wrapper_0".equals(tag)) {
          return new ViewItemJumbotronWrapperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_jumbotron_wrapper is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMLEADERBOARDROW: {
        if ("layout/view_item_leaderboard_row_0".equals(tag)) {
          return new ViewItemLeaderboardRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_leaderboard_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMNOTIFFRIENDACCEPTED: {
        if ("layout/view_item_notif_friend_accepted_0".equals(tag)) {
          return new ViewItemNotifFriendAcceptedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_notif_friend_accepted is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMNOTIFFRIENDREQUEST: {
        if ("layout/view_item_notif_friend_request_0".equals(tag)) {
          return new ViewItemNotifFriendRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_notif_friend_request is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMNOTIFHANG: {
        if ("layout/view_item_notif_hang_0".equals(tag)) {
          return new ViewItemNotifHangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_notif_hang is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMPLAYLISTROW: {
        if ("layout/view_item_playlist_row_0".equals(tag)) {
          return new ViewItemPlaylistRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_playlist_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMSELECTABLEUSER: {
        if ("layout/view_item_selectable_user_0".equals(tag)) {
          return new ViewItemSelectableUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_selectable_user is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMTOSSPOLL: {
        if ("layout/view_item_toss_poll_0".equals(tag)) {
          return new ViewItemTossPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_toss_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMTOSSUGC: {
        if ("layout/view_item_toss_ugc_0".equals(tag)) {
          return new ViewItemTossUgcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_toss_ugc is invalid. Received: " + tag);
      }
      // This is the last case, id 92. Block 1 could take ids up to 100 before a third helper and a
      // third case in getDataBinder would be needed, because (100 - 1) / 50 = 1 but (101 - 1) / 50
      // = 2.
      case  LAYOUT_VIEWITEMUSER: {
        if ("layout/view_item_user_0".equals(tag)) {
          return new ViewItemUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_user is invalid. Received: " + tag);
      }
    }
    // All ids from 51 to 92 have cases above, so this null is returned only for an id that has no
    // case in this switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table reads as 0, so the check below is what separates known
    // layouts from unknown ones. Because no internal id is 0 or negative, every stored entry
    // passes the check.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
        // The tag is read only for known layouts. An unknown layout whose root has no tag
        // therefore returns null instead of throwing.
        final Object tag = view.getTag();
        if(tag == null) {
            // A tagged root is a precondition for every known layout. Both helpers choose the
            // binding class from the tag, so without one no class could be selected.
            throw new RuntimeException("view must have a tag");
        }
        // Internal ids start at 1; each helper covers a block of 50 layouts
        switch((internalId - 1) / 50) {
          case  0: {
            // Block 0 covers internal ids 1 through 50; for example, id 50 gives 49 / 50 = 0.
            return internalGetViewDataBinding0(component, view, internalId, tag);
          }
          case  1: {
            // Block 1 covers ids 51 through 100; for example, id 92 gives 91 / 50 = 1. No id above
            // 92 is stored in the table.
            return internalGetViewDataBinding1(component, view, internalId, tag);
          }
        }
    }
    // This null is returned for unknown layouts, and would also be returned for any block number
    // that lacks a case above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length checks come first so that views[0] below always has an array and an
    // element index to read.
    if(views == null || views.length == 0) {
        return null;
    }
    // This is the same table lookup as in the single-view method. A result of 0 marks an unknown
    // layout, and unknown layouts skip the tag check entirely.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
        // Only the first view's tag is inspected; the remaining views in the array are not looked
        // at.
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    // None of the layouts binds to multiple root views
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // This check comes first so a null tag returns at once without touching InnerLayoutIdLookup.
    // That avoids running its static block just to miss.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initializer. The
    // 95-entry map is therefore built on the first call with a non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A hit is unboxed to an int. A miss becomes 0 here rather than a NullPointerException from
    // unboxing a null Integer.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block, so the 113 names are stored
    // only once this method has been used.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added, so the list does not grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. As a nested class, its static block runs only when
   * convertBrIdToString first reads sKeys, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 114 is a hint for the 113 entries, ids 0 through 112. SparseArray grows on
     * demand if more are added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(114);

    static {
      // Id 0 maps to _all, and ids 1 to 112 each map to one variable name. The ids are
      // consecutive, with no gaps.
      sKeys.put(0, "_all");
      sKeys.put(1, "likeClickable");
      sKeys.put(2, "hangnameVisibility");
      sKeys.put(3, "durationVisibility");
      sKeys.put(4, "meme");
      sKeys.put(5, "previewUrl");
      sKeys.put(6, "tileImageUrl");
      sKeys.put(7, "channel");
      sKeys.put(8, "removeLabelVisibility");
      sKeys.put(9, "likeCount");
      sKeys.put(10, "removeButtonVisibility");
      sKeys.put(11, "memeText");
      sKeys.put(12, "imageFilterVisibility");
      sKeys.put(13, "stats");
      sKeys.put(14, "programName");
      sKeys.put(15, "smallAvatarUrl");
      sKeys.put(16, "friend");
      sKeys.put(17, "bottomBarBackgroundVisibility");
      sKeys.put(18, "startTimeLabelled");
      sKeys.put(19, "timeVisibility");
      sKeys.put(20, "refreshVisibility");
      sKeys.put(21, "origAuthorAvatarUrl");
      sKeys.put(22, "avatarUrl");
      sKeys.put(23, "shortDescVisibility");
      sKeys.put(24, "videoPreviewVisibility");
      sKeys.put(25, "prizeVisibility");
      sKeys.put(26, "imagePreviewVisibility");
      sKeys.put(27, "playlistVisibility");
      sKeys.put(28, "fabLeftDisableVisibilty");
      sKeys.put(29, "startDate");
      sKeys.put(30, "status");
      sKeys.put(31, "backgroundUrl");
      sKeys.put(32, "shortHangName");
      sKeys.put(33, "fabRighttVisibilty");
      sKeys.put(34, "likedByOther");
      sKeys.put(35, "inviteLabelVisibility");
      sKeys.put(36, "prize");
      sKeys.put(37, "tileSelectedBackground");
      sKeys.put(38, "programStarted");
      sKeys.put(39, "startDateVisibility");
      sKeys.put(40, "menuVisibility");
      sKeys.put(41, "accountManager");
      sKeys.put(42, "replyMessage");
      sKeys.put(43, "member");
      sKeys.put(44, "setupVisibility");
      sKeys.put(45, "hangSubtitle");
      sKeys.put(46, "startTime");
      sKeys.put(47, "thumbnailUrl");
      sKeys.put(48, "userIdVisibility");
      sKeys.put(49, "jumbotronViewUrl");
      sKeys.put(50, "memberCount");
      sKeys.put(51, "avatar");
      sKeys.put(52, "uninviteVisibility");
      sKeys.put(53, "userId");
      sKeys.put(54, "pollChoice");
      sKeys.put(55, "tossModel");
      sKeys.put(56, "liveIndVisibility");
      sKeys.put(57, "displayHostVisibility");
      sKeys.put(58, "tossAreaPreviewUrl");
      sKeys.put(59, "channelName");
      sKeys.put(60, "likeCountBackgroundColor");
      sKeys.put(61, "choice");
      sKeys.put(62, "tossText");
      sKeys.put(63, "chatFontSize");
      sKeys.put(64, "horLogoVisibility");
      sKeys.put(65, "borderColor");
      sKeys.put(66, "fabLeftVisibilty");
      sKeys.put(67, "poll");
      sKeys.put(68, "liked");
      sKeys.put(69, "points");
      sKeys.put(70, "updating");
      sKeys.put(71, "fabEnabled");
      sKeys.put(72, "percentage");
      sKeys.put(73, "descVisibility");
      sKeys.put(74, "reply");
      sKeys.put(75, "displayNameVisibility");
      sKeys.put(76, "labelFontSize");
      // This entry is distinct from viewModel at 86. Keys are ints and the stored names are
      // case-sensitive strings, so the two spellings keep separate ids.
      sKeys.put(77, "viewmodel");
      sKeys.put(78, "nameVisibility");
      sKeys.put(79, "level");
      sKeys.put(80, "startEndMargin");
      sKeys.put(81, "hangTitle");
      sKeys.put(82, "fabRighttDisableVisibilty");
      sKeys.put(83, "shortDescription");
      sKeys.put(84, "likingAllowed");
      sKeys.put(85, "name");
      // This is the capitalised counterpart of id 77. A lookup of 86 returns exactly this
      // spelling.
      sKeys.put(86, "viewModel");
      sKeys.put(87, "isCorrect");
      sKeys.put(88, "pollToss");
      sKeys.put(89, "authorAvatarUrl");
      sKeys.put(90, "values");
      sKeys.put(91, "authorDesc");
      sKeys.put(92, "description");
      sKeys.put(93, "userCountString");
      sKeys.put(94, "title");
      sKeys.put(95, "inviteButtonVisibility");
      sKeys.put(96, "programDetailsVisibility");
      sKeys.put(97, "duration");
      sKeys.put(98, "expired");
      sKeys.put(99, "pollQuestion");
      sKeys.put(100, "infoVisibility");
      sKeys.put(101, "programDetails");
      sKeys.put(102, "message");
      sKeys.put(103, "userName");
      sKeys.put(104, "programChannel");
      sKeys.put(105, "hangStyleName");
      sKeys.put(106, "likedByMe");
      sKeys.put(107, "freebies");
      sKeys.put(108, "online");
      sKeys.put(109, "voteCount");
      sKeys.put(110, "landscape");
      sKeys.put(111, "remoteVisibility");
      // This is the highest id, 112. convertBrIdToString(113) or any larger id returns null.
      sKeys.put(112, "replyToText");
    }
  }

  /**
   * Holder for the tag-to-resource map, used only by getLayoutId. It is built lazily in the same
   * way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There are 95 entries: one tag for each of the 92 layouts, plus three extra tags for the
     * landscape and Korean variants, which map to the same resource id as their defaults. A
     * HashMap given capacity 95 rounds up to 128 buckets, with a resize threshold of 96 at the
     * default load factor, so these puts never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(95);

    static {
      // Each key is the exact tag string that the matching switch case tests, and each value is
      // the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to an internal id. Keeping both tables
      // in step lets a tag-to-layout round trip reach the same binding case.
      sKeys.put("layout/action_button_giphy_0", com.welvanex.hangtime.R.layout.action_button_giphy);
      sKeys.put("layout/action_button_giphy_reply_0", com.welvanex.hangtime.R.layout.action_button_giphy_reply);
      sKeys.put("layout/action_button_poll_0", com.welvanex.hangtime.R.layout.action_button_poll);
      sKeys.put("layout/action_button_ugc_0", com.welvanex.hangtime.R.layout.action_button_ugc);
      sKeys.put("layout/action_button_ugc_reply_0", com.welvanex.hangtime.R.layout.action_button_ugc_reply);
      sKeys.put("layout/action_button_youtube_0", com.welvanex.hangtime.R.layout.action_button_youtube);
      sKeys.put("layout/activity_digital_ticket_0", com.welvanex.hangtime.R.layout.activity_digital_ticket);
      // The landscape tag is listed before the default one. In a HashMap both exist as separate
      // keys with the same value, so their order is irrelevant.
      sKeys.put("layout-land/activity_hangs_container_0", com.welvanex.hangtime.R.layout.activity_hangs_container);
      sKeys.put("layout/activity_hangs_container_0", com.welvanex.hangtime.R.layout.activity_hangs_container);
      // The Korean tag and the default tag both resolve to the one onboarding resource id.
      // getLayoutId cannot tell the two variants apart from its result.
      sKeys.put("layout-ko/activity_onboarding_0chooseyourlogin_0", com.welvanex.hangtime.R.layout.activity_onboarding_0chooseyourlogin);
      sKeys.put("layout/activity_onboarding_0chooseyourlogin_0", com.welvanex.hangtime.R.layout.activity_onboarding_0chooseyourlogin);
      sKeys.put("layout/activity_profile_0", com.welvanex.hangtime.R.layout.activity_profile);
      sKeys.put("layout/bottom_sheet_user_0", com.welvanex.hangtime.R.layout.bottom_sheet_user);
      sKeys.put("layout/bottom_sheet_user_gamified_0", com.welvanex.hangtime.R.layout.bottom_sheet_user_gamified);
      sKeys.put("layout/dialog_hangs_showing_channel_0", com.welvanex.hangtime.R.layout.dialog_hangs_showing_channel);
      sKeys.put("layout/dialog_showpointsinfo_0", com.welvanex.hangtime.R.layout.dialog_showpointsinfo);
      sKeys.put("layout/fragment_achievement_0", com.welvanex.hangtime.R.layout.fragment_achievement);
      sKeys.put("layout/fragment_action_palette_0", com.welvanex.hangtime.R.layout.fragment_action_palette);
      sKeys.put("layout/fragment_avatars_0", com.welvanex.hangtime.R.layout.fragment_avatars);
      sKeys.put("layout/fragment_channel_item_0", com.welvanex.hangtime.R.layout.fragment_channel_item);
      sKeys.put("layout/fragment_create_edit_hang_0", com.welvanex.hangtime.R.layout.fragment_create_edit_hang);
      sKeys.put("layout/fragment_giphy_control_area_0", com.welvanex.hangtime.R.layout.fragment_giphy_control_area);
      sKeys.put("layout/fragment_giphy_control_area_select_page_0", com.welvanex.hangtime.R.layout.fragment_giphy_control_area_select_page);
      sKeys.put("layout/fragment_giphy_control_meme_page_0", com.welvanex.hangtime.R.layout.fragment_giphy_control_meme_page);
      sKeys.put("layout/fragment_guide_0", com.welvanex.hangtime.R.layout.fragment_guide);
      // Both fragment_hang tags, here and on the next line, map to one resource id, mirroring the
      // single table entry for that layout.
      sKeys.put("layout/fragment_hang_0", com.welvanex.hangtime.R.layout.fragment_hang);
      sKeys.put("layout-land/fragment_hang_0", com.welvanex.hangtime.R.layout.fragment_hang);
      sKeys.put("layout/fragment_hang_management_0", com.welvanex.hangtime.R.layout.fragment_hang_management);
      sKeys.put("layout/fragment_hang_management_tabs_layout_0", com.welvanex.hangtime.R.layout.fragment_hang_management_tabs_layout);
      sKeys.put("layout/fragment_hang_settings_0", com.welvanex.hangtime.R.layout.fragment_hang_settings);
      sKeys.put("layout/fragment_jumbotron_0", com.welvanex.hangtime.R.layout.fragment_jumbotron);
      sKeys.put("layout/fragment_now_playing_0", com.welvanex.hangtime.R.layout.fragment_now_playing);
      sKeys.put("layout/fragment_points_history_0", com.welvanex.hangtime.R.layout.fragment_points_history);
      sKeys.put("layout/fragment_schedule_0", com.welvanex.hangtime.R.layout.fragment_schedule);
      sKeys.put("layout/fragment_select_media_poll_0", com.welvanex.hangtime.R.layout.fragment_select_media_poll);
      sKeys.put("layout/fragment_select_media_youtube_0", com.welvanex.hangtime.R.layout.fragment_select_media_youtube);
      sKeys.put("layout/fragment_select_video_0", com.welvanex.hangtime.R.layout.fragment_select_video);
      sKeys.put("layout/fragment_ugc_control_0", com.welvanex.hangtime.R.layout.fragment_ugc_control);
      sKeys.put("layout/fragment_user_0", com.welvanex.hangtime.R.layout.fragment_user);
      sKeys.put("layout/fragment_user_options_0", com.welvanex.hangtime.R.layout.fragment_user_options);
      sKeys.put("layout/jumbotron_toss_poll_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll);
      sKeys.put("layout/jumbotron_toss_poll_choice_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice);
      sKeys.put("layout/jumbotron_toss_poll_choice_result_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice_result);
      sKeys.put("layout/jumbotron_toss_poll_choices_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choices);
      sKeys.put("layout/jumbotron_toss_poll_reply_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_reply);
      sKeys.put("layout/jumbotron_toss_poll_results_0", com.welvanex.hangtime.R.layout.jumbotron_toss_poll_results);
      sKeys.put("layout/list_item_channel_progam_list_0", com.welvanex.hangtime.R.layout.list_item_channel_progam_list);
      sKeys.put("layout/list_item_giphy_preview_image_0", com.welvanex.hangtime.R.layout.list_item_giphy_preview_image);
      sKeys.put("layout/list_item_guide_now_playing_program_0", com.welvanex.hangtime.R.layout.list_item_guide_now_playing_program);
      sKeys.put("layout/list_item_guide_schedule_program_0", com.welvanex.hangtime.R.layout.list_item_guide_schedule_program);
      sKeys.put("layout/list_item_hang_0", com.welvanex.hangtime.R.layout.list_item_hang);
      sKeys.put("layout/list_item_hang_avatar_0", com.welvanex.hangtime.R.layout.list_item_hang_avatar);
      sKeys.put("layout/list_item_hang_button_0", com.welvanex.hangtime.R.layout.list_item_hang_button);
      sKeys.put("layout/list_item_hang_channel_list_info_0", com.welvanex.hangtime.R.layout.list_item_hang_channel_list_info);
      sKeys.put("layout/list_item_hang_member_0", com.welvanex.hangtime.R.layout.list_item_hang_member);
      sKeys.put("layout/list_item_hang_style_0", com.welvanex.hangtime.R.layout.list_item_hang_style);
      sKeys.put("layout/list_item_nonmember_friend_0", com.welvanex.hangtime.R.layout.list_item_nonmember_friend);
      sKeys.put("layout/list_item_now_playing_program_0", com.welvanex.hangtime.R.layout.list_item_now_playing_program);
      sKeys.put("layout/list_item_schedule_program_0", com.welvanex.hangtime.R.layout.list_item_schedule_program);
      sKeys.put("layout/list_item_youtube_video_0", com.welvanex.hangtime.R.layout.list_item_youtube_video);
      // As in the other table, the menu tags appear in name order; a HashMap lookup does not
      // depend on insertion order.
      sKeys.put("layout/menu_slidein_header_0", com.welvanex.hangtime.R.layout.menu_slidein_header);
      sKeys.put("layout/menuitem_hangicon_0", com.welvanex.hangtime.R.layout.menuitem_hangicon);
      sKeys.put("layout/pendingfriends_item_0", com.welvanex.hangtime.R.layout.pendingfriends_item);
      sKeys.put("layout/referredfriends_item_0", com.welvanex.hangtime.R.layout.referredfriends_item);
      sKeys.put("layout/slideout_superchat_container_0", com.welvanex.hangtime.R.layout.slideout_superchat_container);
      sKeys.put("layout/user_part_hang_0", com.welvanex.hangtime.R.layout.user_part_hang);
      sKeys.put("layout/user_part_info_0", com.welvanex.hangtime.R.layout.user_part_info);
      sKeys.put("layout/user_part_level_0", com.welvanex.hangtime.R.layout.user_part_level);
      sKeys.put("layout/view_item_avatar_0", com.welvanex.hangtime.R.layout.view_item_avatar);
      sKeys.put("layout/view_item_base_jumbotron_new_0", com.welvanex.hangtime.R.layout.view_item_base_jumbotron_new);
      sKeys.put("layout/view_item_base_jumbotron_reply_0", com.welvanex.hangtime.R.layout.view_item_base_jumbotron_reply);
      sKeys.put("layout/view_item_base_toss_new_0", com.welvanex.hangtime.R.layout.view_item_base_toss_new);
      sKeys.put("layout/view_item_base_toss_reply_0", com.welvanex.hangtime.R.layout.view_item_base_toss_reply);
      sKeys.put("layout/view_item_channel_16x9_0", com.welvanex.hangtime.R.layout.view_item_channel_16x9);
      sKeys.put("layout/view_item_channel_4x3_0", com.welvanex.hangtime.R.layout.view_item_channel_4x3);
      sKeys.put("layout/view_item_emote_0", com.welvanex.hangtime.R.layout.view_item_emote);
      sKeys.put("layout/view_item_giphy_0", com.welvanex.hangtime.R.layout.view_item_giphy);
      sKeys.put("layout/view_item_hang_0", com.welvanex.hangtime.R.layout.view_item_hang);
      sKeys.put("layout/view_item_hang_avatar_0", com.welvanex.hangtime.R.layout.view_item_hang_avatar);
      sKeys.put("layout/view_item_jumbotron_default_new_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_default_new);
      sKeys.put("layout/view_item_jumbotron_default_reply_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_default_reply);
      sKeys.put("layout/view_item_jumbotron_new_giphy_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_new_giphy);
      sKeys.put("layout/view_item_jumbotron_new_reply_giphy_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_new_reply_giphy);
      sKeys.put("layout/view_item_jumbotron_reply_giphy_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_reply_giphy);
      sKeys.put("layout/view_item_jumbotron_ugc_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_ugc);
      sKeys.put("layout/view_item_jumbotron_wrapper_0", com.welvanex.hangtime.R.layout.view_item_jumbotron_wrapper);
      sKeys.put("layout/view_item_leaderboard_row_0", com.welvanex.hangtime.R.layout.view_item_leaderboard_row);
      sKeys.put("layout/view_item_notif_friend_accepted_0", com.welvanex.hangtime.R.layout.view_item_notif_friend_accepted);
      sKeys.put("layout/view_item_notif_friend_request_0", com.welvanex.hangtime.R.layout.view_item_notif_friend_request);
      sKeys.put("layout/view_item_notif_hang_0", com.welvanex.hangtime.R.layout.view_item_notif_hang);
      sKeys.put("layout/view_item_playlist_row_0", com.welvanex.hangtime.R.layout.view_item_playlist_row);
      sKeys.put("layout/view_item_selectable_user_0", com.welvanex.hangtime.R.layout.view_item_selectable_user);
      sKeys.put("layout/view_item_toss_poll_0", com.welvanex.hangtime.R.layout.view_item_toss_poll);
      sKeys.put("layout/view_item_toss_ugc_0", com.welvanex.hangtime.R.layout.view_item_toss_ugc);
      // This is the last of the 95 tags. A new layout needs a tag here, an entry in
      // INTERNAL_LAYOUT_ID_LOOKUP, an internal id constant and a case in the helper for its block.
      sKeys.put("layout/view_item_user_0", com.welvanex.hangtime.R.layout.view_item_user);
    }
  }
}
