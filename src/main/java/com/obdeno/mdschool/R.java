package com.obdeno.mdschool;

public final class R {

	public static final class styleable {
		
		public static final int AbsListView_cacheColorHint = 6;
		public static final int AbsListView_choiceMode = 9;

		public static final int AbsListView_drawSelectorOnTop = 1;

		public static final int AbsListView_fastScrollAlwaysVisible = 10;

		public static final int AbsListView_fastScrollEnabled = 7;

		public static final int AbsListView_listSelector = 0;

		public static final int AbsListView_scrollingCache = 3;

		public static final int AbsListView_smoothScrollbar = 8;

		public static final int AbsListView_stackFromBottom = 2;

		public static final int AbsListView_textFilterEnabled = 4;

		public static final int AbsListView_transcriptMode = 5;

		public static final int AbstractWheelView_isAllVisible = 1;

		public static final int AbstractWheelView_isCyclic = 8;

		public static final int AbstractWheelView_itemOffsetPercent = 2;

		public static final int AbstractWheelView_itemsDimmedAlpha = 7;

		public static final int AbstractWheelView_itemsPadding = 3;

		public static final int AbstractWheelView_selectionDivider = 6;

		public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;

		public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;

		public static final int AbstractWheelView_visibleItems = 0;

		public static final int ActionBar_dividerDrawable = 2;

		public static final int ActionBar_dividerWidth = 3;

		public static final int ActionBar_homeDrawable = 4;

		public static final int ActionBar_maxItems = 5;

		public static final int ActionBar_title = 0;

		public static final int ActionBar_type = 1;

		/** AnalogClock 属性.
		 */
		public static final int AnalogClock_jewelRadius = 0;

		public static final int AnalogClock_jewelOffset = 1;

		public static final int AnalogClock_jewelColor = 2;

		/** ArcLayout 属性.
		 */
		public static final int ArcLayout_childSize = 0;

		public static final int ArcLayout_fromDegrees = 1;

		public static final int ArcLayout_toDegrees = 2;

		/** ArcMenu 属性.
		 */
		public static final int ArcMenu_childSize = 0;

		public static final int ArcMenu_fromDegrees = 1;

		public static final int ArcMenu_toDegrees = 2;

		/** CircleImageView 属性.
		 */
		public static final int CircleImageView_border_width = 0;

		public static final int CircleImageView_border_color = 1;

		/** CirclePageIndicator 属性.
		 */
		public static final int CirclePageIndicator_android_background = 1;

		public static final int CirclePageIndicator_android_orientation = 0;

		public static final int CirclePageIndicator_centered = 2;

		public static final int CirclePageIndicator_fillColor = 4;

		public static final int CirclePageIndicator_pageColor = 5;

		public static final int CirclePageIndicator_radius = 6;

		public static final int CirclePageIndicator_snap = 7;

		public static final int CirclePageIndicator_strokeColor = 8;

		public static final int CirclePageIndicator_strokeWidth = 3;

		/** ContactItemView 属性.
		 */
		public static final int ContactItemView_contactItemImage = 0;

		public static final int ContactItemView_contactItemName = 1;

		/** EaseChatMessageList 属性.
		 */
		public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;

		public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;

		public static final int EaseChatMessageList_msgListShowUserAvatar = 2;

		public static final int EaseChatMessageList_msgListShowUserNick = 3;

		/** EaseContactList 属性.
		 */
		public static final int EaseContactList_ctsListPrimaryTextColor = 0;

		public static final int EaseContactList_ctsListPrimaryTextSize = 1;

		public static final int EaseContactList_ctsListShowSiderBar = 2;

		public static final int EaseContactList_ctsListInitialLetterBg = 3;

		public static final int EaseContactList_ctsListInitialLetterColor = 4;

		/** EaseConversationList 属性.
		 */
		public static final int EaseConversationList_cvsListPrimaryTextColor = 0;

		public static final int EaseConversationList_cvsListSecondaryTextColor = 1;

		public static final int EaseConversationList_cvsListTimeTextColor = 2;

		public static final int EaseConversationList_cvsListPrimaryTextSize = 3;

		public static final int EaseConversationList_cvsListSecondaryTextSize = 4;

		public static final int EaseConversationList_cvsListTimeTextSize = 5;

		/** EaseEmojiconMenu 属性.
		 */
		public static final int EaseEmojiconMenu_emojiconColumns = 1;

		public static final int EaseEmojiconMenu_bigEmojiconRows = 0;

		/** EaseSwitchButton 属性.
		 */
		public static final int EaseSwitchButton_switchOpenImage = 0;

		public static final int EaseSwitchButton_switchCloseImage = 1;

		public static final int EaseSwitchButton_switchStatus = 2;

		public static final int EaseTitleBar_titleBarTitle = 0;
		public static final int EaseTitleBar_titleBarLeftImage = 1;
		public static final int EaseTitleBar_titleBarRightImage = 2;
		public static final int EaseTitleBar_titleBarBackground = 3;


		/** FocusImageView 属性.
		 */
		public static final int FocusImageView_focus_focusing_id = 0;

		public static final int FocusImageView_focus_success_id = 1;

		public static final int FocusImageView_focus_fail_id = 2;

		/** GlowPadView 属性.
		 */
		public static final int GlowPadView_directionDescriptions = 3;

		public static final int GlowPadView_outerRadius = 8;

		public static final int GlowPadView_innerRadius = 7;

		public static final int GlowPadView_glowRadius = 9;

		public static final int GlowPadView_handleDrawable = 4;

		public static final int GlowPadView_outerRingDrawable = 5;

		public static final int GlowPadView_targetDrawables = 1;

		public static final int GlowPadView_targetDescriptions = 2;

		public static final int GlowPadView_vibrationDuration = 10;

		public static final int GlowPadView_alwaysTrackFinger = 13;

		public static final int GlowPadView_pointDrawable = 6;

		public static final int GlowPadView_feedbackCount = 12;

		public static final int GlowPadView_snapMargin = 11;

		public static final int GlowPadView_android_gravity = 0;

		/** JazzyViewPager 属性.
		 */
		public static final int JazzyViewPager_fadeEnabled = 1;

		public static final int JazzyViewPager_outlineEnabled = 2;

		public static final int JazzyViewPager_outlineColor = 3;

		public static final int JazzyViewPager_style = 0;

		/** LinePageIndicator 属性.
		 */
		public static final int LinePageIndicator_android_background = 0;

		public static final int LinePageIndicator_centered = 1;

		public static final int LinePageIndicator_selectedColor = 2;

		public static final int LinePageIndicator_strokeWidth = 3;

		public static final int LinePageIndicator_unselectedColor = 4;

		public static final int LinePageIndicator_lineWidth = 5;

		public static final int LinePageIndicator_gapWidth = 6;

		/** ListView 属性.
		 */
		public static final int ListView_dividerHeight = 0;

		public static final int ListView_headerDividersEnabled = 1;

		public static final int ListView_footerDividersEnabled = 2;

		public static final int ListView_overScrollHeader = 3;

		public static final int ListView_overScrollFooter = 4;

		/** MidLineTextView 属性.
		 */
		public static final int MidLineTextView_midLineColor = 0;
		public static final int MidLineTextView_midLine = 1;


		/** PinterestLikeAdapterView 属性.
		 */
		public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;

		public static final int PinterestLikeAdapterView_plaColumnNumber = 0;

		public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;

		public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;

		/** PullToRefresh 属性.
		 */
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrDrawableBottom = 18;

		/** RayLayout 属性.
		 */
		public static final int RayLayout_leftHolderWidth = 0;

		/** sport item属性.
		 */
		public static final int sport_item_icon = 0;

		public static final int sport_item_iconText = 1;

		public static final int sport_item_textColor = 2;

		/** RoundAngleImageView 属性.
		 */
		public static final int RoundAngleImageView_roundWidth = 0;

		public static final int RoundAngleImageView_roundHeight = 1;
		
		public static final int roundimageview_border_thickness = 0;
		public static final int roundimageview_border_inside_color = 1;
		public static final int roundimageview_border_outside_color = 2;
		
		/** ShaderImageView 属性.
		 */
		public static final int ShaderImageView_siArrowPosition = 0;

		public static final int ShaderImageView_siBorderType = 1;

		public static final int ShaderImageView_siStrokeCap = 2;

		public static final int ShaderImageView_siStrokeJoin = 3;

		public static final int ShaderImageView_siSquare = 4;

		public static final int ShaderImageView_siBorderColor = 5;

		public static final int ShaderImageView_siBorderWidth = 6;

		public static final int ShaderImageView_siBorderAlpha = 7;

		public static final int ShaderImageView_siForeground = 8;

		public static final int ShaderImageView_siRadius = 9;

		public static final int ShaderImageView_siTriangleHeight = 10;

		public static final int ShaderImageView_siShape = 11;

		public static final int ShaderImageView_siStrokeMiter = 12;

		/** StaggeredGridView 属性.
		 */
		public static final int StaggeredGridView_numColumns = 0;

		public static final int StaggeredGridView_itemMargin = 1;

		/** StickyListHeadersListView 属性.
		 */
		public static final int StickyListHeadersListView_android_divider = 12;

		public static final int StickyListHeadersListView_android_requiresFadingEdge = 16;

		public static final int StickyListHeadersListView_android_clipToPadding = 7;

		public static final int StickyListHeadersListView_android_dividerHeight = 13;

		public static final int StickyListHeadersListView_android_listSelector = 8;

		public static final int StickyListHeadersListView_android_drawSelectorOnTop = 9;

		public static final int StickyListHeadersListView_android_fadingEdgeLength = 6;

		public static final int StickyListHeadersListView_android_scrollbarStyle = 0;

		public static final int StickyListHeadersListView_android_padding = 1;

		public static final int StickyListHeadersListView_android_paddingLeft = 2;

		public static final int StickyListHeadersListView_android_paddingTop = 3;

		public static final int StickyListHeadersListView_android_paddingRight = 4;

		public static final int StickyListHeadersListView_android_paddingBottom = 5;

		public static final int StickyListHeadersListView_android_scrollingCache = 10;

		public static final int StickyListHeadersListView_android_cacheColorHint = 11;

		public static final int StickyListHeadersListView_android_choiceMode = 14;

		public static final int StickyListHeadersListView_hdhasStickyHeaders = 17;

		public static final int StickyListHeadersListView_hdisDrawingListUnderStickyHeader = 18;

		public static final int StickyListHeadersListView_android_fastScrollEnabled = 15;

		/** TempImageView 属性.
		 */
		public static final int TempImageView_animat_id = 0;

		/** TitlePageIndicator 属性.
		 */
		public static final int TitlePageIndicator_android_textSize = 0;

		public static final int TitlePageIndicator_android_textColor = 1;

		public static final int TitlePageIndicator_android_background = 2;

		public static final int TitlePageIndicator_selectedColor = 3;

		public static final int TitlePageIndicator_clipPadding = 4;

		public static final int TitlePageIndicator_footerColor = 5;

		public static final int TitlePageIndicator_footerLineHeight = 6;

		public static final int TitlePageIndicator_footerIndicatorStyle = 7;

		public static final int TitlePageIndicator_footerIndicatorHeight = 8;

		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;

		public static final int TitlePageIndicator_footerPadding = 10;

		public static final int TitlePageIndicator_linePosition = 11;

		public static final int TitlePageIndicator_selectedBold = 12;

		public static final int TitlePageIndicator_titlePadding = 13;

		public static final int TitlePageIndicator_topPadding = 14;

		/** UnderlinePageIndicator 属性.
		 */
		public static final int UnderlinePageIndicator_android_background = 0;

		public static final int UnderlinePageIndicator_selectedColor = 1;

		public static final int UnderlinePageIndicator_fades = 2;

		public static final int UnderlinePageIndicator_fadeDelay = 3;

		public static final int UnderlinePageIndicator_fadeLength = 4;

		/** VerificationCodeView 属性.
		 */
		public static final int VerificationCodeView_isNetCode = 0;
		public static final int VerificationCodeView_codeNumber = 1;


		/** ViewGroup 属性.
		 */
		public static final int ViewGroup_animateLayoutChanges = 0;

		public static final int ViewGroup_clipChildren = 1;

		public static final int ViewGroup_clipToPadding = 2;

		public static final int ViewGroup_layoutAnimation = 3;

		public static final int ViewGroup_animationCache = 4;

		public static final int ViewGroup_persistentDrawingCache = 5;

		public static final int ViewGroup_alwaysDrawnWithCache = 6;

		public static final int ViewGroup_addStatesFromChildren = 7;

		public static final int ViewGroup_descendantFocusability = 8;

		public static final int ViewGroup_splitMotionEvents = 9;

		/** ViewPagerIndicator 属性.
		 */
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;

		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;

		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

		/** View 属性.
		 */
		public static final int View_id = 0;

		public static final int View_tag = 1;

		public static final int View_scrollX = 2;

		public static final int View_scrollY = 3;

		public static final int View_padding = 4;

		public static final int View_paddingLeft = 5;

		public static final int View_paddingTop = 6;

		public static final int View_paddingRight = 7;

		public static final int View_paddingBottom = 8;

		public static final int View_paddingStart = 9;

		public static final int View_paddingEnd = 10;

		public static final int View_focusable = 11;

		public static final int View_focusableInTouchMode = 12;

		public static final int View_visibility = 13;

		public static final int View_fitsSystemWindows = 14;

		public static final int View_scrollbars = 15;

		public static final int View_scrollbarStyle = 16;

		public static final int View_isScrollContainer = 17;

		public static final int View_fadeScrollbars = 18;

		public static final int View_scrollbarFadeDuration = 19;

		public static final int View_scrollbarDefaultDelayBeforeFade = 20;

		public static final int View_scrollbarSize = 21;

		public static final int View_scrollbarThumbHorizontal = 22;

		public static final int View_scrollbarThumbVertical = 23;

		public static final int View_scrollbarTrackHorizontal = 24;

		public static final int View_scrollbarTrackVertical = 25;

		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;

		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;

		public static final int View_fadingEdge = 28;

		public static final int View_requiresFadingEdge = 29;

		public static final int View_fadingEdgeLength = 30;

		public static final int View_nextFocusLeft = 31;

		public static final int View_nextFocusRight = 32;

		public static final int View_nextFocusUp = 33;

		public static final int View_nextFocusDown = 34;

		public static final int View_nextFocusForward = 35;

		public static final int View_clickable = 36;

		public static final int View_longClickable = 37;

		public static final int View_saveEnabled = 38;

		public static final int View_filterTouchesWhenObscured = 39;

		public static final int View_drawingCacheQuality = 40;

		public static final int View_keepScreenOn = 41;

		public static final int View_duplicateParentState = 42;

		public static final int View_minHeight = 43;

		public static final int View_minWidth = 44;

		public static final int View_soundEffectsEnabled = 45;

		public static final int View_hapticFeedbackEnabled = 46;

		public static final int View_contentDescription = 47;

		public static final int View_onClick = 48;

		public static final int View_overScrollMode = 49;

		public static final int View_alpha = 50;

		public static final int View_translationX = 51;

		public static final int View_translationY = 52;

		public static final int View_transformPivotX = 53;

		public static final int View_transformPivotY = 54;

		public static final int View_rotation = 55;

		public static final int View_rotationX = 56;

		public static final int View_rotationY = 57;

		public static final int View_scaleX = 58;

		public static final int View_scaleY = 59;

		public static final int View_verticalScrollbarPosition = 60;

		public static final int View_layerType = 61;

		public static final int View_layoutDirection = 62;

		public static final int View_textDirection = 63;

		public static final int View_textAlignment = 64;

		public static final int View_importantForAccessibility = 65;

		public static final int View_accessibilityFocusable = 66;

		/** WheelHorizontalView 属性.
		 */
		public static final int WheelHorizontalView_selectionDividerWidth = 0;

		/** WheelIndicatorView 属性.
		 */
		public static final int WheelIndicatorView_itemsLineWidth = 0;

		public static final int WheelIndicatorView_filledPercent = 1;

		public static final int WheelIndicatorView_backgroundColor = 2;

		/** WheelVerticalView 属性.
		 */
		public static final int WheelVerticalView_selectionDividerHeight = 0;

		/** chart_view 属性.
		 */
		public static final int chart_view_lineColor = 0;

		public static final int chart_view_deepSleepColor = 1;

		public static final int chart_view_lightSleepColor = 2;

		public static final int chart_view_baseSlice = 3;

		public static final int chart_view_lineWidth1 = 4;

		public static final int chart_view_deepSleepHeight = 5;

		public static final int chart_view_lightSleepHeight = 6;

		/** 各控件的属性数组.
		 */
		public static final int[] AbsListView = {2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005,
				2130772006, 2130772007, 2130772008, 2130772009, 2130772010};

		public static final int[] AbstractWheelView = {2130772011, 2130772012, 2130772013, 2130772014, 2130772015,
				2130772016, 2130772017, 2130772018, 2130772019};

		public static final int[] ActionBar = {2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025};

		public static final int[] AnalogClock = {2130772026, 2130772027, 2130772028};

		public static final int[] ArcLayout = {2130771971, 2130771972, 2130771998};

		public static final int[] ArcMenu = {2130771971, 2130771972, 2130771998};

		public static final int[] CircleImageView = {2130772029, 2130772030};

		public static final int[] CirclePageIndicator = {16842948, 16842964, 2130771970, 2130771997, 2130772031,
				2130772032, 2130772033, 2130772034, 2130772035};

		public static final int[] ContactItemView = {2130772036, 2130772037};

		public static final int[] EaseChatExtendMenu = new int[0];

		public static final int[] EaseChatMessageList = {2130772038, 2130772039, 2130772040, 2130772041};

		public static final int[] EaseContactList = {2130772042, 2130772043, 2130772044, 2130772045, 2130772046};

		public static final int[] EaseConversationList = {2130772047, 2130772048, 2130772049, 2130772050, 2130772051,
				2130772052};

		public static final int[] EaseEmojiconMenu = {2130772053, 2130772054};

		public static final int[] EaseSwitchButton = {2130772055, 2130772056, 2130772057};

		public static final int[] EaseTitleBar = {2130772058, 2130772059, 2130772060, 2130772061};

		public static final int[] FocusImageView = {2130772062, 2130772063, 2130772064};

		public static final int[] GlowPadView = {16842927, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069,
				2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077};

		public static final int[] JazzyViewPager = {2130772078, 2130772079, 2130772080, 2130772081};

		public static final int[] LinePageIndicator = {16842964, 2130771970, 2130771992, 2130771997, 2130771999,
				2130772082, 2130772083};

		public static final int[] ListView = {2130772084, 2130772085, 2130772086, 2130772087, 2130772088};

		public static final int[] MidLineTextView = {2130772089, 2130772090};

		public static final int[] PinterestLikeAdapterView = {2130772091, 2130772092, 2130772093, 2130772094};

		public static final int[] PullToRefresh = {2130772095, 2130772096, 2130772097, 2130772098, 2130772099,
				2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107,
				2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113};

		public static final int[] RayLayout = {2130772114};

		public static final int[] RoundAngleImageView = {2130772115, 2130772116};

		public static final int[] ShaderImageView = {2130771993, 2130771994, 2130771995, 2130771996, 2130772117,
				2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125};

		public static final int[] StaggeredGridView = {2130772126, 2130772127};

		public static final int[] StickyListHeadersListView = {16842879, 16842965, 16842966, 16842967, 16842968,
				16842969, 16842976, 16842987, 16843003, 16843004, 16843006, 16843009, 16843049, 16843050, 16843051,
				16843302, 16843685, 2130772128, 2130772129};

		public static final int[] TempImageView = {2130772130};

		public static final int[] TitlePageIndicator = {16842901, 16842904, 16842964, 2130771992, 2130772131,
				2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139,
				2130772140, 2130772141};

		public static final int[] UnderlinePageIndicator = {16842964, 2130771992, 2130772142, 2130772143, 2130772144};

		public static final int[] VerificationCodeView = {2130772145, 2130772146};

	}

}
