package com.obdeno.mdschool;

public final class R {
    public static final class styleable {
        public static final int[] View = { 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be, 0x7f0100bf, 0x7f0100c0, 0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7, 0x7f0100c8, 0x7f0100c9, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc, 0x7f0100cd, 0x7f0100ce, 0x7f0100cf, 0x7f0100d0, 0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4, 0x7f0100d5, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8, 0x7f0100d9, 0x7f0100da, 0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de, 0x7f0100df, 0x7f0100e0, 0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9, 0x7f0100ea, 0x7f0100eb, 0x7f0100ec, 0x7f0100ed, 0x7f0100ee, 0x7f0100ef, 0x7f0100f0, 0x7f0100f1, 0x7f0100f2, 0x7f0100f3, 0x7f0100f4, 0x7f0100f5 };

        public static final int[] ViewGroup = { 0x7f0100f6, 0x7f0100f7, 0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 0x7f0100fb, 0x7f0100fc, 0x7f0100fd, 0x7f0100fe, 0x7f0100ff };

        public static final int[] ViewPagerIndicator = { 0x7f010100, 0x7f010101, 0x7f010102, 0x7f010103, 0x7f010104, 0x7f010105 };

        public static final int[] WheelHorizontalView = { 0x7f010106 };

        public static final int[] WheelIndicatorView = { 0x7f010107, 0x7f010108, 0x7f010109 };

        public static final int[] WheelVerticalView = { 0x7f01010a };

        public static final int[] chart_view = { 0x7f01010b, 0x7f01010c, 0x7f01010d, 0x7f01010e, 0x7f01010f, 0x7f010110, 0x7f010111 };

        public static final int[] roundimageview = { 0x7f010112, 0x7f010113, 0x7f010114 };

        public static final int[] sport_item = { 0x7f010115, 0x7f010116, 0x7f010117 };

    }

    public static final class style {
        public static final int ActionBarStyle_Transparent = 0x7f0d0000;

        public static final int ActionBarStyle_Transparent_TitleTextStyle = 0x7f0d0001;

        public static final int ActionBarTheme = 0x7f0d0002;

        public static final int AlertDialog = 0x7f0d0003;

        public static final int AnimBottom = 0x7f0d0004;

        public static final int AnimFade = 0x7f0d0005;

        public static final int AnimFade2 = 0x7f0d0006;

        public static final int AnimHead = 0x7f0d0007;

        public static final int AnimTop = 0x7f0d0008;

        public static final int AnimTop2 = 0x7f0d0009;

        public static final int Anim_style = 0x7f0d000a;

        public static final int Anim_style2 = 0x7f0d000b;

        public static final int AppBaseTheme = 0x7f0d000c;

        public static final int AppBaseTheme2 = 0x7f0d000d;

        public static final int AppTheme = 0x7f0d000e;

        public static final int AppTheme2 = 0x7f0d000f;

        public static final int AppTheme222 = 0x7f0d0010;

        public static final int AppTheme3 = 0x7f0d0011;

        public static final int AppTheme4 = 0x7f0d0012;

        public static final int ChoiceItemPopWindow_bg_style = 0x7f0d0013;

        public static final int ChoiceItemPopWindow_cancel_btn_style = 0x7f0d0014;

        public static final int ChoiceItemPopWindow_common_btn_style = 0x7f0d0015;

        public static final int CommonDialog = 0x7f0d0016;

        public static final int CropButton = 0x7f0d0017;

        public static final int CropButton_save = 0x7f0d0018;

        public static final int CustomCheckboxTheme = 0x7f0d0019;

        public static final int Dialog_Fullscreen = 0x7f0d001a;

        public static final int Dialog_Fullscreen1 = 0x7f0d001b;

        public static final int FullBleedTheme = 0x7f0d001c;

        public static final int GreenDroid = 0x7f0d001d;

        public static final int GreenDroid_Widget = 0x7f0d001e;

        public static final int GreenDroid_Widget_ActionBar = 0x7f0d001f;

        public static final int GreenDroid_Widget_ActionBar_Dashboard = 0x7f0d0020;

        public static final int GreenDroid_Widget_ActionBar_Empty = 0x7f0d0021;

        public static final int GreenDroid_Widget_ActionBar_Item = 0x7f0d0022;

        public static final int GreenDroid_Widget_ActionBar_Title = 0x7f0d0023;

        public static final int HeadScale = 0x7f0d0024;

        public static final int MyAlertDialog = 0x7f0d0025;

        public static final int MyDialog = 0x7f0d0026;

        public static final int MyDialogStyle = 0x7f0d0027;

        public static final int MyDialogStyleBottom = 0x7f0d0028;

        public static final int MyDialogStyleTop = 0x7f0d0029;

        public static final int MyRoundCheckBox = 0x7f0d002a;

        public static final int NoTitle = 0x7f0d002b;

        public static final int PopularityDialog = 0x7f0d002c;

        public static final int PopupAnimation = 0x7f0d002d;

        public static final int TextAppearance_TabPageIndicator = 0x7f0d002e;

        public static final int Theme_GreenDroid = 0x7f0d002f;

        public static final int Theme_GreenDroid_Light = 0x7f0d0030;

        public static final int Theme_NoTitleBar = 0x7f0d0031;

        public static final int Theme_PageIndicatorDefaults = 0x7f0d0032;

        public static final int Theme_no_back_dialog = 0x7f0d0033;

        public static final int TransparentTheme = 0x7f0d0034;

        public static final int Widget = 0x7f0d0035;

        public static final int Widget_IconPageIndicator = 0x7f0d0036;

        public static final int Widget_TabPageIndicator = 0x7f0d0037;

        public static final int achieventlmore_ll = 0x7f0d0038;

        public static final int achieventmore_rl = 0x7f0d0039;

        public static final int achieventmore_tv = 0x7f0d003a;

        public static final int activityTransparent = 0x7f0d003b;

        public static final int add_dialog = 0x7f0d003c;

        public static final int add_item_tv = 0x7f0d003d;

        public static final int anim_popup_dir = 0x7f0d003e;

        public static final int appointment_dialog = 0x7f0d003f;

        public static final int auth_dialog = 0x7f0d0040;

        public static final int auto_login_tv = 0x7f0d0041;

        public static final int base_activity_animation = 0x7f0d0042;

        public static final int base_bottom_tv = 0x7f0d0043;

        public static final int black_large_text = 0x7f0d0044;

        public static final int black_small_text = 0x7f0d0045;

        public static final int bottom_line_edit_text_style = 0x7f0d0046;

        public static final int chat_content_date_style = 0x7f0d0047;

        public static final int chat_leftstyle = 0x7f0d0048;

        public static final int chat_rightstyle = 0x7f0d0049;

        public static final int chat_text_date_style = 0x7f0d004a;

        public static final int chat_text_name_style = 0x7f0d004b;

        public static final int check_box_big_style = 0x7f0d004c;

        public static final int check_box_style = 0x7f0d004d;

        public static final int common_image_view_rotateNiButton = 0x7f0d004e;

        public static final int devide_line_eee = 0x7f0d004f;

        public static final int dialog = 0x7f0d0050;

        public static final int dialog_exit = 0x7f0d0051;

        public static final int dialog_loading = 0x7f0d0052;

        public static final int dialog_style = 0x7f0d0053;

        public static final int edit_text_style = 0x7f0d0054;

        public static final int fill_style = 0x7f0d0055;

        public static final int find_password_tv = 0x7f0d0056;

        public static final int forgot_edit_text_style = 0x7f0d0057;

        public static final int fullScreen_dialog = 0x7f0d0058;

        public static final int generic_linkman_frontstyle = 0x7f0d0059;

        public static final int generic_titlestyle = 0x7f0d005a;

        public static final int gray_large_text = 0x7f0d005b;

        public static final int gray_small_text = 0x7f0d005c;

        public static final int horizontal_slide = 0x7f0d005d;

        public static final int layout_main_style1 = 0x7f0d005e;

        public static final int listview_style1 = 0x7f0d005f;

        public static final int login_btn_style = 0x7f0d0060;

        public static final int login_edit_text_style = 0x7f0d0061;

        public static final int m00_dialog = 0x7f0d0062;

        public static final int m00_dialog_btn_blue = 0x7f0d0063;

        public static final int m00_dialog_btn_gray = 0x7f0d0064;

        public static final int m00_dialog_text_msg = 0x7f0d0065;

        public static final int m00_dialog_text_title = 0x7f0d0066;

        public static final int m00_txt_font_shadow_color_black_style = 0x7f0d0067;

        public static final int m00_txt_font_shadow_color_blue_style = 0x7f0d0068;

        public static final int main_about_text_shadow = 0x7f0d0069;

        public static final int myTransparent = 0x7f0d006a;

        public static final int mypopwindow_anim_style = 0x7f0d006b;

        public static final int mystyle = 0x7f0d006c;

        public static final int nornal_style = 0x7f0d006d;

        public static final int order_item = 0x7f0d006e;

        public static final int progressBarHorizontal_color = 0x7f0d006f;

        public static final int ptr_arrow = 0x7f0d0070;

        public static final int ptr_header = 0x7f0d0071;

        public static final int ptr_headerContainer = 0x7f0d0072;

        public static final int ptr_last_updated = 0x7f0d0073;

        public static final int ptr_spinner = 0x7f0d0074;

        public static final int ptr_text = 0x7f0d0075;

        public static final int ptr_textwrapper = 0x7f0d0076;

        public static final int radio_btn_style = 0x7f0d0077;

        public static final int register_agree_tv = 0x7f0d0078;

        public static final int register_error_tv = 0x7f0d0079;

        public static final int register_login_tv = 0x7f0d007a;

        public static final int register_succed_tv = 0x7f0d007b;

        public static final int register_tv = 0x7f0d007c;

        public static final int setting_titlestyle = 0x7f0d007d;

        public static final int settings_item_bg_group_bottom = 0x7f0d007e;

        public static final int settings_item_bg_group_full = 0x7f0d007f;

        public static final int settings_item_bg_group_middle = 0x7f0d0080;

        public static final int settings_item_bg_group_top = 0x7f0d0081;

        public static final int settings_item_textView = 0x7f0d0082;

        public static final int sf_time_dialog = 0x7f0d0083;

        public static final int styleName = 0x7f0d0084;

        public static final int style_setting_text = 0x7f0d0085;

        public static final int style_setting_text_item = 0x7f0d0086;

        public static final int tempchat_titlestyle = 0x7f0d0087;

        public static final int text_blackShadow1 = 0x7f0d0088;

        public static final int text_darkShadow1 = 0x7f0d0089;

        public static final int text_darkShadow2 = 0x7f0d008a;

        public static final int text_darkShadow7 = 0x7f0d008b;

        public static final int text_darkShadow8 = 0x7f0d008c;

        public static final int text_witheShadow1 = 0x7f0d008d;

        public static final int text_witheShadow2 = 0x7f0d008e;

        public static final int text_witheShadow3 = 0x7f0d008f;

        public static final int title_tv = 0x7f0d0090;

        public static final int top_left_tv = 0x7f0d0091;

        public static final int translucent = 0x7f0d0092;

        public static final int widget_loading_dialog = 0x7f0d0093;

        public static final int widget_title_bar_backBtn_style = 0x7f0d0094;

        public static final int widget_title_bar_generalBtn_style = 0x7f0d0095;

        public static final int widget_title_bar_style = 0x7f0d0096;

        public static final int widget_title_bar_titleView_style = 0x7f0d0097;

        public static final int wrap_style = 0x7f0d0098;

    }

    public static final class string {
        public static final int string = 0x7f0c04bf;

        public static final int Add_a_button_was_clicked = 0x7f0c0000;

        public static final int Add_a_friend = 0x7f0c0001;

        public static final int Add_group_members_fail = 0x7f0c0002;

        public static final int Agree_with_failure = 0x7f0c0003;

        public static final int Agreed_to_your_group_chat_application = 0x7f0c0004;

        public static final int Application_and_notify = 0x7f0c0005;

        public static final int Apply_to_the_group_of = 0x7f0c0006;

        public static final int Are_agree_with = 0x7f0c0007;

        public static final int Are_connected_to_each_other = 0x7f0c0008;

        public static final int Are_logged_out = 0x7f0c0009;

        public static final int Are_moving_to_blacklist = 0x7f0c000a;

        public static final int Are_refuse_with = 0x7f0c000b;

        public static final int Are_removed = 0x7f0c000c;

        public static final int Cant_chat_with_yourself = 0x7f0c000d;

        public static final int Change_the_group_name = 0x7f0c000e;

        public static final int Confirm_password_cannot_be_empty = 0x7f0c000f;

        public static final int Connection_failure = 0x7f0c0010;

        public static final int Current_version = 0x7f0c0011;

        public static final int Delete_failed = 0x7f0c0012;

        public static final int Delete_the_contact = 0x7f0c0013;

        public static final int Did_not_download = 0x7f0c0014;

        public static final int Dissolve_group_chat_tofail = 0x7f0c0015;

        public static final int Download_the_pictures = 0x7f0c0016;

        public static final int Download_the_pictures_new = 0x7f0c0017;

        public static final int Empty_the_chat_record = 0x7f0c0018;

        public static final int Exit_the_group_chat = 0x7f0c0019;

        public static final int Exit_the_group_chat_failure = 0x7f0c001a;

        public static final int Failed_to_create_groups = 0x7f0c001b;

        public static final int Failed_to_download_file = 0x7f0c001c;

        public static final int Failed_to_get_group_chat_information = 0x7f0c001d;

        public static final int Failed_to_join_the_group_chat = 0x7f0c001e;

        public static final int File_does_not_exist = 0x7f0c001f;

        public static final int GET_RANK_ACTION = 0x7f0c0020;

        public static final int Group_chat = 0x7f0c0021;

        public static final int Group_chat_information = 0x7f0c0022;

        public static final int Group_chat_profile = 0x7f0c0023;

        public static final int Group_name_cannot_be_empty = 0x7f0c0024;

        public static final int Group_of_Lord = 0x7f0c0025;

        public static final int Hands_free = 0x7f0c0026;

        public static final int Has_agreed_to = 0x7f0c0027;

        public static final int Has_agreed_to_your_friend_request = 0x7f0c0028;

        public static final int Has_been_cancelled = 0x7f0c0029;

        public static final int Has_refused_to = 0x7f0c002a;

        public static final int Have_downloaded = 0x7f0c002b;

        public static final int Image = 0x7f0c002c;

        public static final int In_the_call = 0x7f0c002d;

        public static final int Into_the_blacklist = 0x7f0c002e;

        public static final int Introduction = 0x7f0c002f;

        public static final int Invite_you_to_join_a_group_chat = 0x7f0c0030;

        public static final int Is_download_voice_click_later = 0x7f0c0031;

        public static final int Is_landing = 0x7f0c0032;

        public static final int Is_moved_into_blacklist = 0x7f0c0033;

        public static final int Is_not_yet_connected_to_the_server = 0x7f0c0034;

        public static final int Is_sending_a_request = 0x7f0c0035;

        public static final int Is_the_registered = 0x7f0c0036;

        public static final int Is_to_create_a_group_chat = 0x7f0c0037;

        public static final int Is_unblock = 0x7f0c0038;

        public static final int Join_the_group_chat = 0x7f0c0039;

        public static final int Log_Upload_failed = 0x7f0c003a;

        public static final int Log_uploaded_successfully = 0x7f0c003b;

        public static final int Login_failed = 0x7f0c003c;

        public static final int Logoff_notification = 0x7f0c003d;

        public static final int Making_sure_your_location = 0x7f0c003e;

        public static final int Modify_the_group_name_successful = 0x7f0c003f;

        public static final int Move_into_blacklist_failure = 0x7f0c0040;

        public static final int Move_into_blacklist_success = 0x7f0c0041;

        public static final int Move_into_the_blacklist_new = 0x7f0c0042;

        public static final int Network_error = 0x7f0c0043;

        public static final int Not_Set = 0x7f0c0044;

        public static final int Open_group_chat = 0x7f0c0045;

        public static final int Open_group_members_invited = 0x7f0c0046;

        public static final int Open_the_equipment_failure = 0x7f0c0047;

        public static final int Password_cannot_be_empty = 0x7f0c0048;

        public static final int Please_enter_a_username = 0x7f0c0049;

        public static final int Recording_without_permission = 0x7f0c004a;

        public static final int Refuse_with_failure = 0x7f0c004b;

        public static final int Refused = 0x7f0c004c;

        public static final int Registered_successfully = 0x7f0c004d;

        public static final int Registration_failed = 0x7f0c004e;

        public static final int Remove_the_notification = 0x7f0c004f;

        public static final int Removed_from_the_failure = 0x7f0c0050;

        public static final int Request_add_buddy_failure = 0x7f0c0051;

        public static final int Request_to_add_you_as_a_friend = 0x7f0c0052;

        public static final int Request_to_join = 0x7f0c0053;

        public static final int Select_the_contact = 0x7f0c0054;

        public static final int Send_the_following_pictures = 0x7f0c0055;

        public static final int Send_voice_need_sdcard_support = 0x7f0c0056;

        public static final int Shielding_of_the_message = 0x7f0c0057;

        public static final int Sync_Groups_From_Server = 0x7f0c0058;

        public static final int The_delete_button_is_clicked = 0x7f0c0059;

        public static final int The_file_is_not_greater_than_10_m = 0x7f0c005a;

        public static final int The_new_group_chat = 0x7f0c005b;

        public static final int The_other_is_hang_up = 0x7f0c005c;

        public static final int The_other_is_not_online = 0x7f0c005d;

        public static final int The_other_is_on_the_phone = 0x7f0c005e;

        public static final int The_other_is_on_the_phone_please = 0x7f0c005f;

        public static final int The_other_party_did_not_answer = 0x7f0c0060;

        public static final int The_other_party_did_not_answer_new = 0x7f0c0061;

        public static final int The_other_party_has_refused_to = 0x7f0c0062;

        public static final int The_other_party_is_not_online = 0x7f0c0063;

        public static final int The_other_party_refused_to_accept = 0x7f0c0064;

        public static final int The_recording_time_is_too_short = 0x7f0c0065;

        public static final int The_video_to_start = 0x7f0c0066;

        public static final int This_user_is_already_your_friend = 0x7f0c0067;

        public static final int Thumbnail = 0x7f0c0068;

        public static final int To_join_the_chat = 0x7f0c0069;

        public static final int Two_input_password = 0x7f0c006a;

        public static final int UMAppUpdate = 0x7f0c006b;

        public static final int UMBreak_Network = 0x7f0c006c;

        public static final int UMDialog_InstallAPK = 0x7f0c006d;

        public static final int UMGprsCondition = 0x7f0c006e;

        public static final int UMIgnore = 0x7f0c006f;

        public static final int UMNewVersion = 0x7f0c0070;

        public static final int UMNotNow = 0x7f0c0071;

        public static final int UMTargetSize = 0x7f0c0072;

        public static final int UMToast_IsUpdating = 0x7f0c0073;

        public static final int UMUpdateCheck = 0x7f0c0074;

        public static final int UMUpdateContent = 0x7f0c0075;

        public static final int UMUpdateNow = 0x7f0c0076;

        public static final int UMUpdateSize = 0x7f0c0077;

        public static final int UMUpdateTitle = 0x7f0c0078;

        public static final int Upload_the_log = 0x7f0c0079;

        public static final int User_already_exists = 0x7f0c007a;

        public static final int User_name_cannot_be_empty = 0x7f0c007b;

        public static final int Version_number_is_wrong = 0x7f0c007c;

        public static final int Video = 0x7f0c007d;

        public static final int Video_footage = 0x7f0c007e;

        public static final int Whether_the_public = 0x7f0c007f;

        public static final int Whether_to_empty_all_chats = 0x7f0c0080;

        public static final int Whether_to_send = 0x7f0c0081;

        public static final int _group_chat_clear_chatmassage = 0x7f0c0082;

        public static final int _group_chat_manage_accept_broadcast = 0x7f0c0083;

        public static final int _group_chat_manage_chat_on_top = 0x7f0c0084;

        public static final int _group_chat_manage_complaint = 0x7f0c0085;

        public static final int _group_chat_manage_group_manager_name = 0x7f0c0086;

        public static final int _group_chat_manage_groupname = 0x7f0c0087;

        public static final int _group_chat_manage_shielding_msg = 0x7f0c0088;

        public static final int _group_chat_shielding_contact = 0x7f0c0089;

        public static final int _group_manage_group_live = 0x7f0c008a;

        public static final int _group_new_msg_notification = 0x7f0c008b;

        public static final int abdominal_skinfold_thickness_lable = 0x7f0c008c;

        public static final int accept_join_group = 0x7f0c008d;

        public static final int action_settings = 0x7f0c008e;

        public static final int activityOfCreating = 0x7f0c008f;

        public static final int activityOfCreating_addImage = 0x7f0c0090;

        public static final int activity_Time = 0x7f0c0091;

        public static final int activity_address = 0x7f0c0092;

        public static final int activity_beginTime = 0x7f0c0093;

        public static final int activity_capitaCost = 0x7f0c0094;

        public static final int activity_endTime = 0x7f0c0095;

        public static final int activity_info = 0x7f0c0096;

        public static final int activity_launchUser = 0x7f0c0097;

        public static final int activity_mapType10 = 0x7f0c0098;

        public static final int activity_name = 0x7f0c0099;

        public static final int activity_number = 0x7f0c009a;

        public static final int activity_payment = 0x7f0c009b;

        public static final int activity_payment_meet = 0x7f0c009c;

        public static final int activity_payment_onLine = 0x7f0c009d;

        public static final int activity_share = 0x7f0c009e;

        public static final int activity_tag = 0x7f0c009f;

        public static final int activity_type = 0x7f0c00a0;

        public static final int add_friend = 0x7f0c00a1;

        public static final int add_photo = 0x7f0c00a2;

        public static final int add_public_chat_room = 0x7f0c00a3;

        public static final int add_public_group_chat = 0x7f0c00a4;

        public static final int address_book = 0x7f0c00a5;

        public static final int agree = 0x7f0c00a6;

        public static final int alarm_activity_manage_title = 0x7f0c00a7;

        public static final int alarm_desc_everyday = 0x7f0c00a8;

        public static final int alarm_desc_friday = 0x7f0c00a9;

        public static final int alarm_desc_monday = 0x7f0c00aa;

        public static final int alarm_desc_none = 0x7f0c00ab;

        public static final int alarm_desc_saturday = 0x7f0c00ac;

        public static final int alarm_desc_sunday = 0x7f0c00ad;

        public static final int alarm_desc_thursday = 0x7f0c00ae;

        public static final int alarm_desc_tuesday = 0x7f0c00af;

        public static final int alarm_desc_wednesday = 0x7f0c00b0;

        public static final int alarm_desc_weekend = 0x7f0c00b1;

        public static final int alarm_desc_workday = 0x7f0c00b2;

        public static final int alarm_modify_alarm = 0x7f0c00b3;

        public static final int alarm_noitice = 0x7f0c00b4;

        public static final int alarm_repeat = 0x7f0c00b5;

        public static final int alarm_week = 0x7f0c00b6;

        public static final int all_visible = 0x7f0c00b7;

        public static final int all_visible_detail = 0x7f0c00b8;

        public static final int answer = 0x7f0c00b9;

        public static final int app_id = 0x7f0c00ba;

        public static final int app_name = 0x7f0c00bb;

        public static final int app_start = 0x7f0c00bc;

        public static final int app_upload = 0x7f0c00bd;

        public static final int app_upload_extinfo = 0x7f0c00be;

        public static final int are_empty_group_of_news = 0x7f0c00bf;

        public static final int attach_file = 0x7f0c00c0;

        public static final int attach_location = 0x7f0c00c1;

        public static final int attach_picture = 0x7f0c00c2;

        public static final int attach_smile = 0x7f0c00c3;

        public static final int attach_take_pic = 0x7f0c00c4;

        public static final int attach_video = 0x7f0c00c5;

        public static final int attach_video_call = 0x7f0c00c6;

        public static final int attach_voice_call = 0x7f0c00c7;

        public static final int auth_cancel = 0x7f0c00c8;

        public static final int auth_error = 0x7f0c00c9;

        public static final int auto_accept_group_invitation = 0x7f0c00ca;

        public static final int auto_synch_to_hot = 0x7f0c00cb;

        public static final int back = 0x7f0c00cc;

        public static final int back_strength_lable = 0x7f0c00cd;

        public static final int baidutieba = 0x7f0c00ce;

        public static final int baidutieba_client_inavailable = 0x7f0c00cf;

        public static final int be_removing = 0x7f0c00d0;

        public static final int being_added = 0x7f0c00d1;

        public static final int black_item = 0x7f0c00d2;

        public static final int blacklist = 0x7f0c00d3;

        public static final int bluetooth = 0x7f0c00d4;

        public static final int bmjswty = 0x7f0c00d5;

        public static final int body_anteflexion_in_sitting_position_lable = 0x7f0c00d6;

        public static final int body_fat_rate_lable = 0x7f0c00d7;

        public static final int body_info_age = 0x7f0c00d8;

        public static final int body_info_age_is_necessary = 0x7f0c00d9;

        public static final int body_info_age_recommend = 0x7f0c00da;

        public static final int body_info_bmi = 0x7f0c00db;

        public static final int body_info_body_type = 0x7f0c00dc;

        public static final int body_info_height = 0x7f0c00dd;

        public static final int body_info_height_is_necessary = 0x7f0c00de;

        public static final int body_info_height_recommend = 0x7f0c00df;

        public static final int body_info_mildly_obese = 0x7f0c00e0;

        public static final int body_info_moderately_obese = 0x7f0c00e1;

    }
}
