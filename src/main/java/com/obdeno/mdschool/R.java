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
        public static final int map_KeyError = 0x7f0c059b;
        public static final int map_notData = 0x7f0c059c;
        public static final int map_qxzhddd = 0x7f0c059d;
        public static final int memorysize_no = 0x7f0c059e;
        public static final int mz = 0x7f0c059f;
        public static final int need_login = 0x7f0c05a0;
        public static final int net_error = 0x7f0c05a1;
        public static final int network_isnot_available = 0x7f0c05a2;
        public static final int portal_main_battery_low = 0x7f0c05a3;
        public static final int portal_main_battery_low_msg = 0x7f0c05a4;
        public static final int portal_main_debug_sync_sport_data_to_server_success = 0x7f0c05a5;
        public static final int portal_main_debug_sync_total_data_to_server_end = 0x7f0c05a6;
        public static final int portal_main_debug_sync_total_data_to_server_success = 0x7f0c05a7;
        public static final int send_successful = 0x7f0c05a8;
        public static final int share_completed = 0x7f0c05a9;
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

        public static final int body_info_modify=0x7f0c00e2;
        public static final int body_info_normal=0x7f0c00e3;
        public static final int body_info_overweight=0x7f0c00e4;
        public static final int body_info_register=0x7f0c00e5;
        public static final int body_info_severe_obesity=0x7f0c00e6;
        public static final int body_info_slim=0x7f0c00e7;
        public static final int body_info_unknow=0x7f0c00e8;
        public static final int body_info_weight=0x7f0c00e9;
        public static final int body_info_weight_is_necessary=0x7f0c00ea;
        public static final int body_info_weight_recommend=0x7f0c00eb;
        public static final int body_shape_lable=0x7f0c00ec;
        public static final int book_black=0x7f0c00ed;
        public static final int bound_active=0x7f0c00ee;
        public static final int bound_active_notice=0x7f0c00ef;
        public static final int bound_active_notice2=0x7f0c00f0;
        public static final int bound_failed=0x7f0c00f1;
        public static final int bound_failed_msg=0x7f0c00f2;
        public static final int bound_illegal_address=0x7f0c00f3;
        public static final int bound_illegal_address_msg=0x7f0c00f4;
        public static final int bound_pick_up=0x7f0c00f5;
        public static final int bound_scan=0x7f0c00f6;
        public static final int bound_scan_sqr=0x7f0c00f7;
        public static final int bound_skip=0x7f0c00f8;
        public static final int bound_title=0x7f0c00f9;
        public static final int bracelet_battery=0x7f0c00fa;
        public static final int bracelet_help=0x7f0c00fb;
        public static final int bracelet_mac_address=0x7f0c00fc;
        public static final int bracelet_owner=0x7f0c00fd;
        public static final int bracelet_sync_format=0x7f0c00fe;
        public static final int bracelet_sync_none=0x7f0c00ff;
        public static final int bracelet_sync_time=0x7f0c0100;
        public static final int bracelet_title=0x7f0c0101;
        public static final int bracelet_unbound=0x7f0c0102;
        public static final int bracelet_unbound_failed=0x7f0c0103;
        public static final int bracelet_unbound_failed_msg=0x7f0c0104;
        public static final int bracelet_unbound_msg=0x7f0c0105;
        public static final int bracelet_version=0x7f0c0106;
        public static final int bt_share_sport_line=0x7f0c0107;
        public static final int button_add=0x7f0c0108;
        public static final int button_cancel=0x7f0c0109;
        public static final int button_logout=0x7f0c010a;
        public static final int button_pushtotalk=0x7f0c010b;
        public static final int button_save=0x7f0c010c;
        public static final int button_search=0x7f0c010d;
        public static final int button_send=0x7f0c010e;
        public static final int button_uploadlog=0x7f0c010f;
        public static final int buy_failed=0x7f0c0110;
        public static final int buy_success=0x7f0c0111;
        public static final int call_duration=0x7f0c0112;
        public static final int callwalkscan_sort=0x7f0c0113;
        public static final int callwalkscan_type=0x7f0c0114;
        public static final int calorie_lable=0x7f0c0115;
        public static final int can_not_connect_chat_server_connection=0x7f0c0116;
        public static final int cancel=0x7f0c0117;
        public static final int cancel_install_alipay=0x7f0c0118;
        public static final int cancel_install_msp=0x7f0c0119;
        public static final int cancle=0x7f0c011a;
        public static final int cant_find_pictures=0x7f0c011b;
        public static final int change_the_group_name_failed_please=0x7f0c011c;
        public static final int chat_room=0x7f0c011d;
        public static final int chat_sendpic_image_view_file_path_not_valid=0x7f0c011e;
        public static final int chat_sendpic_image_view_image_not_valid=0x7f0c011f;
        public static final int chat_sendpic_image_view_imagebig_for_memery=0x7f0c0120;
        public static final int chat_sendpic_image_view_imagedata_not_valid=0x7f0c0121;
        public static final int chat_sendpic_image_view_imageloading=0x7f0c0122;
        public static final int chat_sendpic_image_view_imageloading2=0x7f0c0123;
        public static final int chat_sendpic_image_view_multitouch_hint=0x7f0c0124;
        public static final int chat_sendpic_image_view_oom_for_rotate=0x7f0c0125;
        public static final int chat_sendpic_image_view_sendpic=0x7f0c0126;
        public static final int chat_sendpic_image_view_title=0x7f0c0127;
        public static final int chatroom_allow_owner_leave=0x7f0c0128;
        public static final int chats_getPhototImage=0x7f0c0129;
        public static final int chatset=0x7f0c012a;
        public static final int chatting_is_dissolution=0x7f0c012b;
        public static final int chest_width_lable=0x7f0c012c;
        public static final int choice_reaction_time_lable=0x7f0c012d;
        public static final int clear=0x7f0c012e;
        public static final int clear_all_records=0x7f0c012f;
        public static final int clear_records=0x7f0c0130;
        public static final int cm=0x7f0c0131;
        public static final int cmnt_create_time=0x7f0c0132;
        public static final int cmnt_creater=0x7f0c0133;
        public static final int cmnt_description=0x7f0c0134;
        public static final int cmnt_location=0x7f0c0135;
        public static final int cmnt_name=0x7f0c0136;
        public static final int cmnt_slogan=0x7f0c0137;
        public static final int cmnt_type=0x7f0c0138;
        public static final int common_distance_unit_metres=0x7f0c0139;
        public static final int common_sleep_light=0x7f0c013a;
        public static final int common_sleep_sound=0x7f0c013b;
        public static final int community=0x7f0c013c;
        public static final int comon_new_msg_notification=0x7f0c013d;
        public static final int confirm_forward_to=0x7f0c013e;
        public static final int confirm_resend=0x7f0c013f;
        public static final int confirm_the_members=0x7f0c0140;
        public static final int confirm_title=0x7f0c0141;
        public static final int confirmpassword=0x7f0c0142;
        public static final int connect_conflict=0x7f0c0143;
        public static final int connect_failuer_toast=0x7f0c0144;
        public static final int content_description_icon=0x7f0c0145;
        public static final int contractive_pressure_lable=0x7f0c0146;
        public static final int copy=0x7f0c0147;
        public static final int copy_message=0x7f0c0148;
        public static final int coterie=0x7f0c0149;
        public static final int create_cmnt=0x7f0c014a;
        public static final int cumulative_history_lable=0x7f0c014b;
        public static final int customer_douban=0x7f0c014c;
        public static final int customer_facebook=0x7f0c014d;
        public static final int customer_kaixin=0x7f0c014e;
        public static final int customer_nemb=0x7f0c014f;
        public static final int customer_qzone=0x7f0c0150;
        public static final int customer_renren=0x7f0c0151;
        public static final int customer_sina=0x7f0c0152;
        public static final int customer_sohu=0x7f0c0153;
        public static final int customer_suishenkan=0x7f0c0154;
        public static final int customer_tencent=0x7f0c0155;
        public static final int customer_tumblr=0x7f0c0156;
        public static final int customer_twitter=0x7f0c0157;
        public static final int customer_youdao=0x7f0c0158;
        public static final int cxhqyzm=0x7f0c0159;
        public static final int cyjrfy=0x7f0c015a;
        public static final int cyjrsfysh=0x7f0c015b;
        public static final int czmm=0x7f0c015c;
        public static final int dataofbirth=0x7f0c015d;
        public static final int date_picker_activity_title=0x7f0c015e;
        public static final int date_picker_back2today=0x7f0c015f;
        public static final int date_picker_out_time=0x7f0c0160;
        public static final int day_top_lable=0x7f0c0161;
        public static final int debug_device_set_success=0x7f0c0162;
        public static final int debug_device_unbound_failed=0x7f0c0163;
        public static final int delete=0x7f0c0164;
        public static final int delete_conversation=0x7f0c0165;
        public static final int delete_conversation_messages=0x7f0c0166;
        public static final int delete_message=0x7f0c0167;
        public static final int delete_msg_when_exit_group=0x7f0c0168;
        public static final int delete_video=0x7f0c0169;
        public static final int delete_voice=0x7f0c016a;
        public static final int deleting=0x7f0c016b;
        public static final int demo_get_access_token=0x7f0c016c;
        public static final int demo_get_my_info=0x7f0c016d;
        public static final int demo_get_other_info=0x7f0c016e;
        public static final int demo_share_all=0x7f0c016f;
        public static final int demo_share_all_gui=0x7f0c0170;
        public static final int detail_sport_data_bkl=0x7f0c0171;
        public static final int detail_sport_data_content_reading=0x7f0c0172;
        public static final int detail_sport_data_hdsj=0x7f0c0173;
        public static final int detail_sport_data_image_loading=0x7f0c0174;
        public static final int detail_sport_data_nlxh=0x7f0c0175;
        public static final int detail_sport_data_npl=0x7f0c0176;
        public static final int detail_sport_data_nsl=0x7f0c0177;
        public static final int detail_sport_data_pbjl=0x7f0c0178;
        public static final int detail_sport_data_pjsd=0x7f0c0179;
        public static final int detail_sport_data_qc=0x7f0c017a;
        public static final int detail_sport_data_qssj=0x7f0c017b;
        public static final int detail_sport_data_refresh_range=0x7f0c017c;
        public static final int detail_sport_data_rs=0x7f0c017d;
        public static final int detail_sport_data_run_time=0x7f0c017e;
        public static final int detail_sport_data_sm=0x7f0c017f;
        public static final int detail_sport_data_sssj=0x7f0c0180;
        public static final int detail_sport_data_sum_main_run=0x7f0c0181;
        public static final int detail_sport_data_sum_main_sleep=0x7f0c0182;
        public static final int detail_sport_data_sum_main_walk=0x7f0c0183;
        public static final int detail_sport_data_title=0x7f0c0184;
        public static final int detail_sport_data_today=0x7f0c0185;
        public static final int detail_sport_data_waiting_tomorrow=0x7f0c0186;
        public static final int detail_sport_data_wcmb=0x7f0c0187;
        public static final int detail_sport_data_ydjl=0x7f0c0188;
        public static final int detail_sport_data_ydl=0x7f0c0189;
        public static final int detail_sport_equivalent=0x7f0c018a;
        public static final int detail_sport_qpd=0x7f0c018b;
        public static final int device_info_address=0x7f0c018c;
        public static final int device_info_msg=0x7f0c018d;
        public static final int device_info_name=0x7f0c018e;
        public static final int device_info_none=0x7f0c018f;
        public static final int device_info_title=0x7f0c0190;
        public static final int diagnose=0x7f0c0191;
        public static final int diastolic_pressure_lable=0x7f0c0192;
        public static final int did_not_answer=0x7f0c0193;
        public static final int direct_call=0x7f0c0194;
        public static final int dismiss_group=0x7f0c0195;
        public static final int dissolution_group_hint=0x7f0c0196;
        public static final int dl_cancel=0x7f0c0197;
        public static final int dl_msg_local_upload=0x7f0c0198;
        public static final int dl_msg_take_photo=0x7f0c0199;
        public static final int dl_ok=0x7f0c019a;
        public static final int dl_title_upload_photo=0x7f0c019b;
        public static final int dl_update_nick=0x7f0c019c;
        public static final int dl_update_photo=0x7f0c019d;
        public static final int dl_waiting=0x7f0c019e;
        public static final int douban=0x7f0c019f;
        public static final int download=0x7f0c01a0;
        public static final int download_fail=0x7f0c01a1;
        public static final int downwaiting=0x7f0c01a2;
        public static final int dropbox=0x7f0c01a3;
        public static final int dynamic_expression=0x7f0c01a4;
        public static final int ease_user_remove=0x7f0c01a5;
        public static final int edit=0x7f0c01a6;
        public static final int edit_auth_group=0x7f0c01a7;
        public static final int edit_hot_name=0x7f0c01a8;
        public static final int em_user_remove=0x7f0c01a9;
        public static final int email=0x7f0c01aa;
        public static final int emoji_upload=0x7f0c01ab;
        public static final int emoji_upload_bm=0x7f0c01ac;
        public static final int emoji_upload_url=0x7f0c01ad;
        public static final int empty=0x7f0c01ae;
        public static final int ensure=0x7f0c01af;
        public static final int error_send_invalid_content=0x7f0c01b0;
        public static final int error_send_not_in_the_group=0x7f0c01b1;
        public static final int evenote_title=0x7f0c01b2;
        public static final int evernote=0x7f0c01b3;
        public static final int exitClubReason1=0x7f0c01b4;
        public static final int exitClubReason2=0x7f0c01b5;
        public static final int exitClubReason3=0x7f0c01b6;
        public static final int exitReason1=0x7f0c01b7;
        public static final int exitReason2=0x7f0c01b8;
        public static final int exitReason3=0x7f0c01b9;
        public static final int exit_group=0x7f0c01ba;
        public static final int exit_group_hint=0x7f0c01bb;
        public static final int expression=0x7f0c01bc;
        public static final int facebook=0x7f0c01bd;
        public static final int facebookmessenger=0x7f0c01be;
        public static final int failed_to_load_data=0x7f0c01bf;
        public static final int failed_to_move_into=0x7f0c01c0;
        public static final int ffxy=0x7f0c01c1;
        public static final int file=0x7f0c01c2;
        public static final int file_upload=0x7f0c01c3;
        public static final int finish=0x7f0c01c4;
        public static final int flickr=0x7f0c01c5;
        public static final int forgetPassWord=0x7f0c01c6;
        public static final int forget_password_find_back=0x7f0c01c7;
        public static final int forget_password_notice=0x7f0c01c8;
        public static final int forget_password_register_mail=0x7f0c01c9;
        public static final int forgot_password_title=0x7f0c01ca;
        public static final int forward=0x7f0c01cb;
        public static final int foursquare=0x7f0c01cc;
        public static final int free=0x7f0c01cd;
        public static final int friends_visible=0x7f0c01ce;
        public static final int friends_visible_detail=0x7f0c01cf;
        public static final int ga_trackingId=0x7f0c01d0;	
        public static final int gd_add=0x7f0c01d1;
        public static final int gd_all_friends=0x7f0c01d2;
        public static final int gd_compass=0x7f0c01d3;
        public static final int gd_compose=0x7f0c01d4;
        public static final int gd_edit=0x7f0c01d5;
        public static final int gd_export=0x7f0c01d6;
        public static final int gd_eye=0x7f0c01d7;
        public static final int gd_gallery=0x7f0c01d8;
        public static final int gd_go_home=0x7f0c01d9;
        public static final int gd_group=0x7f0c01da;
        public static final int gd_help=0x7f0c01db;
        public static final int gd_info=0x7f0c01dc;
        public static final int gd_list=0x7f0c01dd;
        public static final int gd_locate=0x7f0c01de;
        public static final int gd_locate_myself=0x7f0c01df;
        public static final int gd_mail=0x7f0c01e0;
        public static final int gd_pick_photo=0x7f0c01e1;
        public static final int gd_refresh=0x7f0c01e2;
        public static final int gd_search=0x7f0c01e3;
        public static final int gd_settings=0x7f0c01e4;
        public static final int gd_share=0x7f0c01e5;
        public static final int gd_slideshow=0x7f0c01e6;
        public static final int gd_sort_alpha=0x7f0c01e7;
        public static final int gd_sort_by_size=0x7f0c01e8;
        public static final int gd_star=0x7f0c01e9;
        public static final int gd_take_photo=0x7f0c01ea;
        public static final int gd_talk=0x7f0c01eb;
        public static final int gd_trashcan=0x7f0c01ec;
        public static final int general_about=0x7f0c01ed;
        public static final int general_back=0x7f0c01ee;
        public static final int general_cancel=0x7f0c01ef;
        public static final int general_change=0x7f0c01f0;
        public static final int general_clouding=0x7f0c01f1;
        public static final int general_clouding_failure=0x7f0c01f2;
        public static final int general_clouding_success=0x7f0c01f3;
        public static final int general_delete=0x7f0c01f4;
        public static final int general_dialog_sync_text=0x7f0c01f5;
        public static final int general_error=0x7f0c01f6;
        public static final int general_faild=0x7f0c01f7;
        public static final int general_female=0x7f0c01f8;
        public static final int general_got_it=0x7f0c01f9;
        public static final int general_invild=0x7f0c01fa;
        public static final int general_loading=0x7f0c01fb;
        public static final int general_male=0x7f0c01fc;
        public static final int general_more=0x7f0c01fd;
        public static final int general_network_faild=0x7f0c01fe;
        public static final int general_next=0x7f0c01ff;
        public static final int general_no=0x7f0c0200;
        public static final int general_no_more_data=0x7f0c0201;
        public static final int general_nodata=0x7f0c0202;
        public static final int general_not_delete=0x7f0c0203;
        public static final int general_null_data=0x7f0c0204;
        public static final int general_null_label=0x7f0c0205;
        public static final int general_ok=0x7f0c0206;
        public static final int general_prompt=0x7f0c0207;
        public static final int general_retry=0x7f0c0208;
        public static final int general_save=0x7f0c0209;
        public static final int general_send=0x7f0c020a;
        public static final int general_share=0x7f0c020b;
        public static final int general_sleep=0x7f0c020c;
        public static final int general_sport=0x7f0c020d;
        public static final int general_submitting=0x7f0c020e;
        public static final int general_sycing=0x7f0c020f;
        public static final int general_sync_end=0x7f0c0210;
        public static final int general_sync_time=0x7f0c0211;
        public static final int general_tip=0x7f0c0212;
        public static final int general_wait=0x7f0c0213;
        public static final int general_yes=0x7f0c0214;
        public static final int get_fail=0x7f0c0215;
        public static final int get_fail_by_yzm=0x7f0c0216;
        public static final int get_failed_please_check=0x7f0c0217;
        public static final int get_other_info_format=0x7f0c0218;
        public static final int get_sina_friends_list=0x7f0c0219;
        public static final int get_tencent_friends_list=0x7f0c021a;
        public static final int get_token_format=0x7f0c021b;
        public static final int get_user_info_format=0x7f0c021c;
        public static final int goal_consume=0x7f0c021d;
        public static final int goal_notice=0x7f0c021e;
        public static final int goal_recommend=0x7f0c021f;
        public static final int goal_sport=0x7f0c0220;
        public static final int goal_step=0x7f0c0221;
        public static final int goal_step_error_message=0x7f0c0222;
        public static final int goal_step_error_title=0x7f0c0223;
        public static final int goal_title=0x7f0c0224;
        public static final int good_friends=0x7f0c0225;
        public static final int google_plus_client_inavailable=0x7f0c0226;
        public static final int googleplus=0x7f0c0227;
        public static final int gorup_not_found=0x7f0c0228;
        public static final int gpsline_avg_km=0x7f0c0229;
        public static final int gpsline_join_clubs=0x7f0c022a;
        public static final int gpsline_mine_kms=0x7f0c022b;
        public static final int gpsline_mine_rank=0x7f0c022c;
        public static final int gpsline_save_pic=0x7f0c022d;
        public static final int gpsline_today_km=0x7f0c022e;
        public static final int gpsline_today_step=0x7f0c022f;
        public static final int gpsline_today_steps=0x7f0c0230;
        public static final int gpsline_total_km=0x7f0c0231;
        public static final int gpsline_total_nums=0x7f0c0232;
        public static final int gpsline_total_step=0x7f0c0233;
        public static final int grip_lable=0x7f0c0234;
        public static final int group_chat=0x7f0c0235;
        public static final int group_id=0x7f0c0236;
        public static final int group_is_blocked=0x7f0c0237;
        public static final int group_name=0x7f0c0238;
        public static final int group_nick=0x7f0c0239;
        public static final int group_not_existed=0x7f0c023a;
        public static final int group_of_shielding=0x7f0c023b;
        public static final int group_owner=0x7f0c023c;
        public static final int group_search_failed=0x7f0c023d;
        public static final int gxzccg=0x7f0c023e;
        public static final int hang_up=0x7f0c023f;
        public static final int hanging_up=0x7f0c0240;
        public static final int have_connected_with=0x7f0c0241;
        public static final int have_you_removed=0x7f0c0242;
        public static final int hello=0x7f0c0243;
        public static final int hello_world=0x7f0c0244;
        public static final int hip_lable=0x7f0c0245;
        public static final int home_state_active=0x7f0c0246;
        public static final int home_state_run=0x7f0c0247;
        public static final int home_state_sit=0x7f0c0248;
        public static final int home_state_walk=0x7f0c0249;
        public static final int ixlavik_lable=0x7f0c024a;
        public static final int hot=0x7f0c024b;
        public static final int hot_create_prompt_bottom=0x7f0c024c;
        public static final int hot_create_prompt_top=0x7f0c024d;
        public static final int hot_create_title=0x7f0c024e;
        public static final int hot_label_title=0x7f0c024f;
        public static final int hot_list=0x7f0c0250;
        public static final int hot_the_idea_of_this_moment=0x7f0c0251;
        public static final int hotspot_title=0x7f0c0252;
        public static final int illegal_user_name=0x7f0c0253;
        public static final int image_upload=0x7f0c0254;
        public static final int image_upload_bitmap=0x7f0c0255;
        public static final int image_upload_url=0x7f0c0256;
        public static final int image_url=0x7f0c0257;
        public static final int in_visible=0x7f0c0258;
        public static final int in_visible_detail=0x7f0c0259;
        public static final int inputNotNull=0x7f0c025a;
        public static final int inputNotSize=0x7f0c025b;
        public static final int inputPW=0x7f0c025c;
        public static final int inputPassWord=0x7f0c025d;
        public static final int inputPassWord2=0x7f0c025e;
        public static final int inputPassWordError=0x7f0c025f;  
        public static final int inputTel=0x7f0c0260;
        public static final int inputUserName=0x7f0c0261;
        public static final int inputYzm=0x7f0c0262;
        public static final int input_new_nick_hint=0x7f0c0263;
        public static final int inputhead=0x7f0c0264;
        public static final int inputnickname=0x7f0c0265;
        public static final int inputnickname2=0x7f0c0266;
        public static final int instagram=0x7f0c0267;
        public static final int instagram_client_inavailable=0x7f0c0268;
        public static final int install_alipay=0x7f0c0269;
        public static final int install_msp=0x7f0c026a;
        public static final int instapager_email_or_password_incorrect=0x7f0c026b;
        public static final int instapager_login_html=0x7f0c026c;
        public static final int instapaper=0x7f0c026d;
        public static final int instapaper_email=0x7f0c026e;
        public static final int instapaper_login=0x7f0c026f;
        public static final int instapaper_logining=0x7f0c0270;
        public static final int instapaper_pwd=0x7f0c0271;
        public static final int invite_join_group=0x7f0c0272;
        public static final int is_down_please_wait=0x7f0c0273;
        public static final int is_modify_the_group_name=0x7f0c0274;
        public static final int is_quit_the_group_chat=0x7f0c0275;
        public static final int join_need_owner_approval=0x7f0c0276;
        public static final int jsdxdyxy=0x7f0c0277;
        public static final int kaixin=0x7f0c0278;
        public static final int kakaostory=0x7f0c0279;
        public static final int kakaostory_client_inavailable=0x7f0c027a;
        public static final int kakaotalk=0x7f0c027b;
        public static final int kakaotalk_client_inavailable=0x7f0c027c;
        public static final int kg=0x7f0c027d;
        public static final int kilometre_lable=0x7f0c027e;
        public static final int laiwang=0x7f0c027f;
        public static final int laiwang_client_inavailable=0x7f0c0280;
        public static final int laiwangcustomize=0x7f0c0281;
        public static final int laiwangmoments=0x7f0c0282;
        public static final int line=0x7f0c0283;
        public static final int line_client_inavailable=0x7f0c0284;
        public static final int linkedin=0x7f0c0285;
        public static final int list_friends=0x7f0c0286;
        public static final int list_is_for=0x7f0c0287;
        public static final int location_message=0x7f0c0288;
        public static final int location_prefix=0x7f0c0289;
        public static final int location_recv=0x7f0c028a;
        public static final int login=0x7f0c028b;
        public static final int login_failure_failed=0x7f0c028c;
        public static final int login_form_account=0x7f0c028d;
        public static final int login_form_btn_forgetpsw=0x7f0c028e;
        public static final int login_form_btn_login=0x7f0c028f;
        public static final int login_form_btn_register=0x7f0c0290;
        public static final int login_form_cb_rememberpsw=0x7f0c0291;
        public static final int login_form_error=0x7f0c0292;
        public static final int login_form_error_message=0x7f0c0293;
        public static final int login_form_error_psw_message=0x7f0c0294;
        public static final int login_form_error_psw_tip=0x7f0c0295;
        public static final int login_form_exit_app_tip=0x7f0c0296;
        public static final int login_form_forgot_password=0x7f0c0297;
        public static final int login_form_have_latest_version=0x7f0c0298;
        public static final int login_form_have_latest_version_descrption=0x7f0c0299;
        public static final int login_form_have_latest_version_ignore=0x7f0c029a;
        public static final int login_form_have_latest_version_update_now=0x7f0c029b;
        public static final int login_form_hint_loginname=0x7f0c029c;
        public static final int login_form_hint_loginpassword=0x7f0c029d;
        public static final int login_form_loading_login=0x7f0c029e;
        public static final int login_form_login=0x7f0c029f;
        public static final int login_form_password=0x7f0c02a0;
        public static final int login_form_qq_login=0x7f0c02a1;
        public static final int login_form_register=0x7f0c02a2;
        
        public static final int sm_item_demo=0x7f0c044f;
        public static final int sm_item_fl_tc=0x7f0c0450;
        public static final int sm_item_fl_weibo=0x7f0c0451;
        public static final int sm_item_share_view=0x7f0c0452;
        public static final int sm_item_visit_website=0x7f0c0453;
        public static final int sm_item_wechat=0x7f0c0454;
        public static final int sm_item_yixin=0x7f0c0455;
        public static final int sohumicroblog=0x7f0c0456;
        public static final int sohusuishenkan=0x7f0c0457;
        public static final int specify_group_visible=0x7f0c0458;
        public static final int specify_group_visible_detail=0x7f0c0459;
        public static final int sport_all=0x7f0c045a;
        public static final int sport_bmqr=0x7f0c045b;
        public static final int sport_cjz=0x7f0c045c;
        public static final int sport_ckdd=0x7f0c045d;
        public static final int sport_comment=0x7f0c045e;
        public static final int sport_create_error=0x7f0c045f;
        public static final int sport_cy=0x7f0c0460;
        public static final int sport_cylb=0x7f0c0461;
        public static final int sport_ddbh=0x7f0c0462;
        public static final int sport_detail_comment=0x7f0c0463;
        public static final int sport_detail_info=0x7f0c0464;
        public static final int sport_detail_photo=0x7f0c0465;
        public static final int sport_detail_photo1=0x7f0c0466;
        public static final int sport_detail_plan=0x7f0c0467;
        public static final int sport_detail_sporter=0x7f0c0468;
        public static final int sport_detail_yaoqing=0x7f0c0469;
        public static final int sport_index_chat=0x7f0c046a;
        public static final int sport_index_club=0x7f0c046b;
        public static final int sport_index_coach=0x7f0c046c;
        public static final int sport_index_find=0x7f0c046d;
        public static final int sport_index_my=0x7f0c046e;
        public static final int sport_index_ok=0x7f0c046f;
        public static final int sport_index_place=0x7f0c0470;
        public static final int sport_index_practicepartner=0x7f0c0471;
        public static final int sport_index_sport=0x7f0c0472;
        public static final int sport_index_time=0x7f0c0473;
        public static final int sport_index_title=0x7f0c0474;
        public static final int sport_index_type=0x7f0c0475;
        public static final int sport_index_zonghe=0x7f0c0476;
        public static final int sport_inedx_type_other=0x7f0c0477;
        public static final int sport_inedx_type_other_hint=0x7f0c0478;
        public static final int sport_lookcomment=0x7f0c0479;
        public static final int sport_nyjcgjrql=0x7f0c047a;
        public static final int sport_payment_yes=0x7f0c047b;
        public static final int sport_releaseimage=0x7f0c047c;
        public static final int sport_ret_content=0x7f0c047d;
        public static final int sport_ret_ok=0x7f0c047e;
        public static final int sport_ret_rmb=0x7f0c047f;
        public static final int sport_submit_yes=0x7f0c0480;
        public static final int sport_tel_fsqr=0x7f0c0481;
        public static final int sport_tel_hmyz=0x7f0c0482;
        public static final int sport_tel_sqcg=0x7f0c0483;
        public static final int sport_tel_sqhdtk=0x7f0c0484;
        public static final int sport_tel_yz=0x7f0c0485;
        public static final int sport_wxts=0x7f0c0486;
        public static final int sport_xzzffs=0x7f0c0487;
        public static final int sport_yqhyjr=0x7f0c0488;
        public static final int sport_zfsysj=0x7f0c0489;
        public static final int sport_zwszxq=0x7f0c048a;
        public static final int ssad_default_title_tip=0x7f0c048b;
        public static final int ssad_icon_imageView_contentDescription=0x7f0c048c;
        public static final int ssad_neutral_button_text=0x7f0c048d;
        public static final int sssjhmzc=0x7f0c048e;
        public static final int standing_on_one_foot_lable=0x7f0c048f;
        public static final int step_test_lable=0x7f0c0490;
        public static final int str_186_0250=0x7f0c0491;
        public static final int str_addto_phone=0x7f0c0492;
        public static final int str_allselect=0x7f0c0493;
        public static final int str_apply_for_live=0x7f0c0494;
        public static final int str_broadcast_access=0x7f0c0495;
        public static final int str_call=0x7f0c0496;
        public static final int str_calling=0x7f0c0497;
        public static final int str_chat_history=0x7f0c0498;
        public static final int str_chat_on_top=0x7f0c0499;
        public static final int str_chat_report=0x7f0c049a;
        public static final int str_chatmanage_new_msg=0x7f0c049b;
        public static final int str_clear_chatmsg=0x7f0c049c;
        public static final int str_copy=0x7f0c049d;
        public static final int str_deletefriend=0x7f0c049e;
        public static final int str_describ_yangbing=0x7f0c049f;
        public static final int str_geneal_chatmanage=0x7f0c04a0;
        public static final int str_geneal_ipphone=0x7f0c04a1;
        public static final int str_geneal_name=0x7f0c04a2;
        public static final int str_geneal_videophone=0x7f0c04a3;
        public static final int str_group=0x7f0c04a4;
        public static final int str_grouplive_apply_20s=0x7f0c04a5;
        public static final int str_handup=0x7f0c04a6;
        public static final int str_obdeno_number=0x7f0c04a7;
        public static final int str_ignore=0x7f0c04a8;
        public static final int str_jiasu_nanjing=0x7f0c04a9;
        public static final int str_linkman=0x7f0c04aa;
        public static final int str_live_room=0x7f0c04ab;
        public static final int str_livename=0x7f0c04ac;
        public static final int str_loading=0x7f0c04ad;
        public static final int str_loading_more=0x7f0c04ae;
        public static final int str_longjiangtiyuguang=0x7f0c04af;
        public static final int str_muxueqi=0x7f0c04b0;
        public static final int str_ok=0x7f0c04b1;
        public static final int str_phonenumber=0x7f0c04b2;
        public static final int str_photolibrary=0x7f0c04b3;
        public static final int str_preview=0x7f0c04b4;
        public static final int str_push_andsay=0x7f0c04b5;
        public static final int str_qixingjianmh=0x7f0c04b6;
        public static final int str_remark=0x7f0c04b7;
        public static final int str_rencent=0x7f0c04b8;
        public static final int str_see_members=0x7f0c04b9;
        public static final int str_send=0x7f0c04ba;
        public static final int str_shielding_linkman=0x7f0c04bb;
        public static final int str_take_picture=0x7f0c04bc;
        public static final int str_turn_off_microphone=0x7f0c04bd;
        public static final int str_zone=0x7f0c04be;
        public static final int submit=0x7f0c04c0;
        public static final int sure_to_empty_this=0x7f0c04c1;
        public static final int tb_munion_tip_download_prefix=0x7f0c04c2;
        public static final int tchddyy=0x7f0c04c3;
        public static final int tchdjwfhd=0x7f0c04c4;
        public static final int telNum=0x7f0c04c5;
        public static final int temporary_does_not=0x7f0c04c6;
        public static final int tencentweibo=0x7f0c04c7;
        public static final int test=0x7f0c04c8;
        public static final int text_ack_msg=0x7f0c04c9;
        public static final int text_delivered_msg=0x7f0c04ca;
        public static final int text_num=0x7f0c04cb;
        public static final int the_current_group=0x7f0c04cc;
        public static final int the_current_network=0x7f0c04cd;
        public static final int the_skin_fold_thickness_lable=0x7f0c04ce;
        public static final int title_activity_chat_bar=0x7f0c04cf;
        public static final int title_activity_chat_management=0x7f0c04d0;
        public static final int title_activity_device_info=0x7f0c04d1;
        public static final int title_activity_game=0x7f0c04d2;
        public static final int title_activity_login=0x7f0c04d3;
        public static final int title_user_profile=0x7f0c04d4;
        public static final int toast_nick_not_isnull=0x7f0c04d5;
        public static final int toast_no_support=0x7f0c04d6;
        public static final int toast_updatenick_fail=0x7f0c04d7;
        public static final int toast_updatenick_success=0x7f0c04d8;
        public static final int toast_updatephoto_fail=0x7f0c04d9;
        public static final int toast_updatephoto_success=0x7f0c04da;
        public static final int today_lable=0x7f0c04db;
        public static final int top_back=0x7f0c04dc;
        public static final int tumblr=0x7f0c04dd;
        public static final int twitter=0x7f0c04de;
        public static final int txsccg=0x7f0c04df;
        public static final int txscsb=0x7f0c04e0;
        public static final int txwsd=0x7f0c04e1;
        public static final int umeng_common_action_cancel=0x7f0c04e2;
        public static final int umeng_common_action_continue=0x7f0c04e3;
        public static final int umeng_common_action_info_exist=0x7f0c04e4;
        public static final int umeng_common_action_pause=0x7f0c04e5;
        public static final int umeng_common_download_failed=0x7f0c04e6;
        public static final int umeng_common_download_finish=0x7f0c04e7;
        public static final int umeng_common_download_notification_prefix=0x7f0c04e8;
        public static final int umeng_common_icon=0x7f0c04e9;
        public static final int umeng_common_info_interrupt=0x7f0c04ea;
        public static final int umeng_common_network_break_alert=0x7f0c04eb;
        public static final int umeng_common_patch_finish=0x7f0c04ec;
        public static final int umeng_common_pause_notification_prefix=0x7f0c04ed;
        public static final int umeng_common_silent_download_finish=0x7f0c04ee;
        public static final int umeng_common_start_download_notification=0x7f0c04ef;
        public static final int umeng_common_start_patch_notification=0x7f0c04f0;
        public static final int unable_to_connect=0x7f0c04f1;
        public static final int unable_to_get_loaction=0x7f0c04f2;
        public static final int unbound_success=0x7f0c04f3;
        public static final int unit_age=0x7f0c04f4;
        public static final int unit_cal=0x7f0c04f5;
        public static final int unit_cal_big=0x7f0c04f6;
        public static final int unit_cm=0x7f0c04f7;
        public static final int unit_day=0x7f0c04f8;
        public static final int unit_day4date=0x7f0c04f9;
        public static final int unit_hour=0x7f0c04fa;
        public static final int unit_kg=0x7f0c04fb;
        public static final int unit_km=0x7f0c04fc;
        public static final int unit_km_en=0x7f0c04fd;
        public static final int unit_km_metric=0x7f0c04fe;
        public static final int unit_km_per_hour=0x7f0c04ff;
        public static final int unit_km_per_hour_metric=0x7f0c0500;
        public static final int unit_m=0x7f0c0501;
        public static final int unit_mileage=0x7f0c0502;
        public static final int unit_minute=0x7f0c0503;
        public static final int unit_month=0x7f0c0504;
        public static final int unit_month4date=0x7f0c0505;
        public static final int unit_second=0x7f0c0506;
        public static final int unit_short_hour=0x7f0c0507;
        public static final int unit_step=0x7f0c0508;
        public static final int unit_week=0x7f0c0509;
        public static final int unit_year=0x7f0c050a;
        public static final int unit_year4date=0x7f0c050b;
        public static final int update=0x7f0c050c;
        public static final int update_black_list=0x7f0c050d;
        public static final int update_black_list_failed=0x7f0c050e;
        public static final int update_contact_list=0x7f0c050f;
        public static final int update_contact_list_failed=0x7f0c0510;
        public static final int update_groups=0x7f0c0511;
        public static final int update_groups_failed=0x7f0c0512;
        public static final int updating=0x7f0c0513;
        public static final int use_login_button=0x7f0c0514;
        public static final int userHeight=0x7f0c0515;
        public static final int userWeight=0x7f0c0516;
        public static final int user_already_in_contactlist=0x7f0c0517;
        public static final int user_card=0x7f0c0518;
        public static final int user_info_avatar_image_not_exists=0x7f0c0519;
        public static final int user_info_avatar_upload_faild1=0x7f0c051a;
        public static final int user_info_avatar_upload_faild2=0x7f0c051b;
        public static final int user_info_avatar_upload_faild3=0x7f0c051c;
        public static final int user_info_avatar_upload_faild4=0x7f0c051d;
        public static final int user_info_avatar_upload_sucess=0x7f0c051e;
        public static final int user_info_avatar_uploading=0x7f0c051f;
        public static final int user_info_body=0x7f0c0520;
        public static final int user_info_body_info_text=0x7f0c0521;
        public static final int user_info_check_child=0x7f0c0522;
        public static final int user_info_child_account=0x7f0c0523;
        public static final int user_info_child_account_desc=0x7f0c0524;
        public static final int user_info_child_add_title=0x7f0c0525;
        public static final int user_info_child_item_delete_msg=0x7f0c0526;
        public static final int user_info_child_item_not_change=0x7f0c0527;
        public static final int user_info_child_item_not_change_msg=0x7f0c0528;
        public static final int user_info_child_item_not_delete_msg=0x7f0c0529;
        public static final int user_info_child_switch=0x7f0c052a;
        public static final int user_info_child_switch_message=0x7f0c052b;
        public static final int user_info_child_title=0x7f0c052c;
        public static final int user_info_choose_photo=0x7f0c052d;
        public static final int user_info_mail=0x7f0c052e;
        public static final int user_info_main_account_desc=0x7f0c052f;
        public static final int user_info_nick_name=0x7f0c0530;
        public static final int user_info_password=0x7f0c0531;
        public static final int user_info_profile_photo=0x7f0c0532;
        public static final int user_info_take_photo=0x7f0c0533;
        public static final int user_info_title=0x7f0c0534;
        public static final int user_info_update_body_title=0x7f0c0535;
        public static final int user_info_update_failure=0x7f0c0536;
        public static final int user_info_update_nick_name_title=0x7f0c0537;
        public static final int user_info_update_nick_name_validate=0x7f0c0538;
        public static final int user_info_update_psw_title=0x7f0c0539;
        public static final int user_info_update_success=0x7f0c053a;
        public static final int user_info_update_user_age=0x7f0c053b;
        public static final int user_info_update_user_age_not_valid=0x7f0c053c;
        public static final int user_info_update_user_height=0x7f0c053d;
        public static final int user_info_update_user_height_not_valid=0x7f0c053e;
        public static final int user_info_update_user_psw_length=0x7f0c053f;
        public static final int user_info_update_user_psw_new_psw=0x7f0c0540;
        public static final int user_info_update_user_psw_new_psw_not_equal=0x7f0c0541;
        public static final int user_info_update_user_psw_old_equal_new=0x7f0c0542;
        public static final int user_info_update_user_psw_old_psw=0x7f0c0543;
        public static final int user_info_update_user_psw_old_psw_false=0x7f0c0544;
        public static final int user_info_update_user_psw_repeat_new_psw=0x7f0c0545;
        public static final int user_info_update_user_weight=0x7f0c0546;
        public static final int user_info_update_user_weight_not_valid=0x7f0c0547;
        public static final int user_info_update_whats_up_count=0x7f0c0548;
        public static final int user_info_what_s_up=0x7f0c0549;
        public static final int user_info_what_s_up_enter_hint=0x7f0c054a;
        public static final int user_name=0x7f0c054b;
        public static final int user_removed_from_group=0x7f0c054c;
        public static final int video=0x7f0c054d;
        public static final int video_upload=0x7f0c054e;
        public static final int view_detail=0x7f0c054f;
        public static final int visible_range=0x7f0c0550;
        public static final int visitor=0x7f0c0551;
        public static final int visitor_before=0x7f0c0552;
        public static final int visitor_today=0x7f0c0553;
        public static final int vital_capacity_lable=0x7f0c0554;
        public static final int vkontakte=0x7f0c0555;
        public static final int voice=0x7f0c0556;
        public static final int voice_call=0x7f0c0557;
        public static final int voice_prefix=0x7f0c0558;
        public static final int waistline_lable=0x7f0c0559;
        public static final int walkInfo_distance_value_format=0x7f0c055a;
        public static final int walkInfo_energy_value_format=0x7f0c055b;
        public static final int water_fall_add=0x7f0c055c;
        public static final int webpage_upload=0x7f0c055d;
        public static final int webpage_upload_bitmap=0x7f0c055e;
        public static final int webpage_upload_url=0x7f0c055f;
        public static final int website=0x7f0c0560;
        public static final int wechat=0x7f0c0561;
        public static final int wechat_client_inavailable=0x7f0c0562;
        public static final int wechat_client_is_not_installed_correctly=0x7f0c0563;
        public static final int wechat_client_not_support_following_operation=0x7f0c0564;
        public static final int wechat_demo_title=0x7f0c0565;
        public static final int wechatfavorite=0x7f0c0566;
        public static final int wechatmoments=0x7f0c0567;
        public static final int weiboLogin=0x7f0c0568;
        public static final int weibo_oauth_regiseter=0x7f0c0569;
        public static final int weibo_upload_content=0x7f0c056a;
        public static final int weixinLogin=0x7f0c056b;
        public static final int whats_up_detail_comments=0x7f0c056c;
        public static final int whats_up_detail_null_data=0x7f0c056d;
        public static final int whats_up_detail_reply=0x7f0c056e;
        public static final int whats_up_detail_title=0x7f0c056f;
        public static final int whats_up_history_add=0x7f0c0570;
        public static final int whats_up_history_add_whats_up=0x7f0c0571;
        public static final int whats_up_history_comments=0x7f0c0572;
        public static final int whats_up_history_comments_empty=0x7f0c0573;
        public static final int whats_up_history_date=0x7f0c0574;
        public static final int whats_up_history_delete=0x7f0c0575;
        public static final int whats_up_history_delete_msg=0x7f0c0576;
        public static final int whats_up_history_edit=0x7f0c0577;
        public static final int whats_up_history_edit_whats_up=0x7f0c0578;
        public static final int whats_up_history_title=0x7f0c0579;
        public static final int whatsapp=0x7f0c057a;
        public static final int whatsapp_client_inavailable=0x7f0c057b;
        public static final int wmjfsyzmd=0x7f0c057c;
        public static final int wmy1=0x7f0c057d;
        public static final int wmy2=0x7f0c057e;
        public static final int wmy3=0x7f0c057f;
        public static final int wmy4=0x7f0c0580;
        public static final int wmy5=0x7f0c0581;
        public static final int woman=0x7f0c0582;
        public static final int xlistview_footer_hint_hot=0x7f0c0583;
        public static final int xlistview_footer_hint_no_more=0x7f0c0584;
        public static final int xlistview_footer_hint_normal=0x7f0c0585;
        public static final int xlistview_footer_hint_ready=0x7f0c0586;
        public static final int xlistview_header_hint_loading=0x7f0c0587;
        public static final int xlistview_header_hint_normal=0x7f0c0588;
        public static final int xlistview_header_hint_ready=0x7f0c0589;
        public static final int xlistview_header_last_time=0x7f0c058a;
        public static final int yangshengqi=0x7f0c058b;
        public static final int ydrj=0x7f0c058c;
        public static final int yes=0x7f0c058d;
        public static final int yixin=0x7f0c058e;
        public static final int yixin_client_inavailable=0x7f0c058f;
        public static final int yixin_demo_title=0x7f0c0590;
        public static final int yixinmoments=0x7f0c0591;
        public static final int you_are_group=0x7f0c0592;
        public static final int youdao=0x7f0c0593;
        public static final int yydbty=0x7f0c0594;
        public static final int yz=0x7f0c0595;
        public static final int yzm=0x7f0c0596;
        public static final int zan_view=0x7f0c0597;
        public static final int zhmm=0x7f0c0598;
        public static final int zsxy=0x7f0c0599;
        public static final int zsxyw=0x7f0c059a;
    }

    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int dudu=0x7f050001;
        public static final int imgview_diamond=0x7f050002;
        public static final int realm_properties=0x7f050003;
        public static final int ring=0x7f050004;
    }

    public static final class menu {
        public static final int em_context_contact_list=0x7f0e0000;
        public static final int em_delete_message=0x7f0e0001;
        public static final int em_remove_from_blacklist=0x7f0e0002;
    }

    public static final class layout {
        public static final int band_history = 0x7f03023c;
        public static final int activity_clubs_list = 0x7f03023b;
        public static final int activity_coach_detail = 0x7f03023a;
        public static final int aahuidong_chat_bar_activity = 0x7f030208;
        public static final int activity_cz_match_detail = 0x7f030209;
        public static final int activity_cz_train_address = 0x7f03020a;
        public static final int activity_cz_train_class = 0x7f03020b;
        public static final int activity_new_step = 0x7f03020c;
        public static final int gradual_change_item_layout = 0x7f03020d;
        public static final int hd_activity_search = 0x7f03020e;
        public static final int hd_chat_history_activity = 0x7f03020f;
        public static final int hd_imgfilelist = 0x7f030210;
        public static final int hd_layout_group_item = 0x7f030211;
        public static final int hd_layout_recent_item = 0x7f030212;
        public static final int hd_layout_search_item = 0x7f030213;
        public static final int hd_liveroom_rl = 0x7f030214;
        public static final int hd_moreset_griditem = 0x7f030215;
        public static final int hd_rename_activity = 0x7f030216;
        public static final int hd_report_activity = 0x7f030217;
        public static final int item_train_class = 0x7f030218;
        public static final int my_fragment_item = 0x7f030219;
        public static final int obdeno_buffering = 0x7f03021a;
        public static final int obdeno_call_menu_dialog = 0x7f03021b;
        public static final int obdeno_call_phone_menu_dialog = 0x7f03021c;
        public static final int obdeno_chat_bar_detail_left_item = 0x7f03021d;
        public static final int obdeno_chat_bar_detail_right_item = 0x7f03021e;
        public static final int obdeno_chat_group_manage_members_headicon_item = 0x7f03021f;
        public static final int obdeno_chat_location_activity = 0x7f030220;
        public static final int obdeno_chat_management_activity = 0x7f030221;
        public static final int obdeno_chat_view_activity = 0x7f030222;
        public static final int obdeno_chatbar_faceview = 0x7f030223;
        public static final int obdeno_chatbar_moresettingview = 0x7f030224;
        public static final int obdeno_chatbar_voiceview = 0x7f030225;
        public static final int obdeno_general_menu_dialog = 0x7f030226;
        public static final int obdeno_group_chat_manage_activity = 0x7f030227;
        public static final int obdeno_group_chat_manage_nemu_dialog = 0x7f030228;
        public static final int obdeno_group_live_invitation_activity = 0x7f030229;
        public static final int obdeno_group_live_invitation_listview_item = 0x7f03022a;
        public static final int obdeno_header = 0x7f03022b;
        public static final int obdeno_ip_phone_activity = 0x7f03022c;
        public static final int obdeno_linkman_activity = 0x7f03022d;
        public static final int obdeno_list_item = 0x7f03022e;
        public static final int obdeno_live_applylive_members_listview_item = 0x7f03022f;
        public static final int obdeno_live_authorize_activity = 0x7f030230;
        public static final int obdeno_live_authorize_item = 0x7f030231;
        public static final int obdeno_live_by_master_activity = 0x7f030232;
        public static final int obdeno_notify_dialog = 0x7f030233;
        public static final int obdeno_send_pic_menu_dialog = 0x7f030234;
        public static final int obdeno_temp_chat_bar_activity = 0x7f030235;
        public static final int obdeno_temp_chat_bar_detail_left_item = 0x7f030236;
        public static final int obdeno_temp_chat_bar_detail_right_item = 0x7f030237;
        public static final int obdeno_video_phone_activity = 0x7f030238;
        public static final int obdeno_view_pic_activity = 0x7f030239;
        public static final int activity_about_me=0x7f030000;
        public static final int activity_account_retrieve=0x7f030001;
        public static final int activity_account_setting=0x7f030002;
        public static final int activity_add_bankcard=0x7f030003;
        public static final int activity_add_fight_venues_requirement=0x7f030004;
        public static final int activity_appeal=0x7f030005;
        public static final int activity_appeal_friends=0x7f030006;
        public static final int activity_appointments_creat=0x7f030007;
        public static final int activity_appointments_detail=0x7f030008;
        public static final int activity_appointments_index=0x7f030009;
        public static final int activity_appointments_scre=0x7f03000a;
        public static final int activity_auth_success=0x7f03000b;
        public static final int activity_authentiocation_school=0x7f03000c;
        public static final int activity_authentiocation_success=0x7f03000d;
        public static final int activity_authentiocation_system=0x7f03000e;
        public static final int activity_binding_mobile=0x7f03000f;
        public static final int activity_capture=0x7f030010;
        public static final int activity_card_package=0x7f030011;
        public static final int activity_card_record=0x7f030012;
        public static final int activity_city_switch_top=0x7f030013;
        public static final int activity_city_switch_view=0x7f030014;
        public static final int activity_clause=0x7f030015;
        public static final int activity_club=0x7f030016;
        public static final int activity_club_addnotices=0x7f030017;
        public static final int activity_club_charge=0x7f030018;
        public static final int activity_club_create=0x7f030019;
        public static final int activity_club_create_address=0x7f03001a;
        public static final int activity_club_detail=0x7f03001b;
        public static final int activity_club_members=0x7f03001c;
        public static final int activity_club_notices=0x7f03001d;
        public static final int activity_club_pay_sucess=0x7f03001e;
        public static final int activity_club_ranking=0x7f03001f;
        public static final int activity_coach=0x7f030020;
        public static final int activity_coach_index=0x7f030021;
        public static final int activity_coach_screen=0x7f030022;
        public static final int activity_compelete_info=0x7f030023;
        public static final int activity_conversation=0x7f030024;
        public static final int activity_conversation_create=0x7f030025;
        public static final int activity_conversation_detail=0x7f030026;
        public static final int activity_cz_show_sport_detail=0x7f030027;
        public static final int activity_date_picker=0x7f030028;
        public static final int activity_develop=0x7f030029;
        public static final int activity_discussion_area=0x7f03002a;
        public static final int activity_fight_venues_person=0x7f03002b;
        public static final int activity_fightable_venues=0x7f03002c;
        public static final int activity_gps_help=0x7f03002d;
        public static final int activity_gps_line_start=0x7f03002e;
        public static final int activity_gps_near_man=0x7f03002f;
        public static final int activity_gps_sport_line=0x7f030030;
        public static final int activity_gps_sport_record=0x7f030031;
        public static final int activity_gps_step_count=0x7f030032;
        public static final int activity_hobby_select=0x7f030033;
        public static final int activity_hot_comment=0x7f030034;
        public static final int activity_hot_detail=0x7f030035;
        public static final int activity_hot_photos=0x7f030036;
        public static final int activity_hot_recommend=0x7f030037;
        public static final int activity_join_sport_club=0x7f030038;
        public static final int activity_login_main=0x7f030039;
        public static final int activity_main=0x7f03003a;
        public static final int activity_main_search=0x7f03003b;
        public static final int activity_memberclub_ranking=0x7f03003c;
        public static final int activity_mood_create=0x7f03003d;
        public static final int activity_mood_detail=0x7f03003e;
        public static final int activity_mood_index=0x7f03003f;
        public static final int activity_mood_report=0x7f030040;
        public static final int activity_mood_select=0x7f030041;
        public static final int activity_mood_share=0x7f030042;
        public static final int activity_my_bankcard=0x7f030043;
        public static final int activity_my_club=0x7f030044;
        public static final int activity_my_coach=0x7f030045;
        public static final int activity_my_conversation=0x7f030046;
        public static final int activity_my_venues=0x7f030047;
        public static final int activity_mycard_details=0x7f030048;
        public static final int activity_new_login=0x7f030049;
        public static final int activity_new_step_ach_item1=0x7f03004a;
        public static final int activity_new_step_achievement=0x7f03004b;
        public static final int activity_new_step_count=0x7f03004c;
        public static final int activity_new_step_share=0x7f03004d;
        public static final int activity_new_step_share_gridview_item=0x7f03004e;
        public static final int activity_new_step_share_item1=0x7f03004f;
        public static final int activity_new_step_share_item1_1=0x7f030050;
        public static final int activity_new_step_share_item2=0x7f030051;
        public static final int activity_new_step_share_item2_1=0x7f030052;
        public static final int activity_new_step_share_item3=0x7f030053;
        public static final int activity_new_step_share_item4=0x7f030054;
        public static final int activity_new_step_share_listview_item=0x7f030055;
		public static final int activity_new_step_userinfo=0x7f030056;
		public static final int activity_new_venues_details=0x7f030057;
		public static final int activity_noboringactionbar2=0x7f030058;
		public static final int activity_order_detail=0x7f030059;
		public static final int activity_orgcode_create=0x7f03005a;
		public static final int activity_password_setting=0x7f03005b;
		public static final int activity_personal=0x7f03005c;
		public static final int activity_privacy=0x7f03005d;
		public static final int activity_register=0x7f03005e;
		public static final int activity_screen_fight_venues=0x7f03005f;
		public static final int activity_screening=0x7f030060;
		public static final int activity_screening_club=0x7f030061;
		public static final int activity_screening_site=0x7f030062;
		public static final int activity_screening_site_new=0x7f030063;
		public static final int activity_search_hot=0x7f030064;
		public static final int activity_select_bankcard=0x7f030065;
		public static final int activity_select_city=0x7f030066;
		public static final int activity_select_fight_venues=0x7f030067;
		public static final int activity_select_pic=0x7f030068;
		public static final int activity_select_pic_item=0x7f030069;
		public static final int activity_sign_board=0x7f03006a;
		public static final int activity_sign_map=0x7f03006b;
		public static final int activity_sport_create=0x7f03006c;
		public static final int activity_sport_detail=0x7f03006d;
		public static final int activity_sport_index=0x7f03006e;
		public static final int activity_sport_order_confirm=0x7f03006f;
		public static final int activity_sport_pay_sucess=0x7f030070;
		public static final int activity_start_step=0x7f030071;
		public static final int activity_start_step_sub=0x7f030072;
		public static final int activity_start_step_sub_item=0x7f030073;
		public static final int activity_start_step_tast=0x7f030074;
		public static final int activity_start_step_toast=0x7f030075;
		public static final int activity_step_setting=0x7f030076;
		public static final int activity_step_voice_setting=0x7f030077;
		public static final int activity_sunning_run=0x7f030078;
		public static final int activity_sys_msg_detail=0x7f030079;
		public static final int activity_sysmessage=0x7f03007a;
		public static final int activity_tie_phone=0x7f03007b;
		public static final int activity_venues_buy_card=0x7f03007c;
		public static final int activity_venues_card=0x7f03007d;
		public static final int activity_venues_details=0x7f03007e;
		public static final int activity_venues_order_confime=0x7f03007f;
		public static final int activity_venues_pay_success=0x7f030080;
		public static final int activity_venues_payment=0x7f030081;
		public static final int activity_venues_screening=0x7f030082;
		public static final int activity_verify_code=0x7f030083;
		public static final int activity_void=0x7f030084;
		public static final int activity_with_drawals=0x7f030085;
		public static final int activityofcreating=0x7f030086;
		public static final int activityofediting=0x7f030087;
		public static final int add_sub_view=0x7f030088;
		public static final int addimage_item=0x7f030089;
		public static final int album_activity=0x7f03008a;
		public static final int alipay=0x7f03008b;
		public static final int alipay_title=0x7f03008c;
		public static final int all_ranking_activity=0x7f03008d;
		public static final int arc_menu=0x7f03008e;
		public static final int basicmap_activity=0x7f03008f;
		public static final int book_venues_activity=0x7f030090;
		public static final int camera_activity=0x7f030091;
		public static final int camera_bottom_bar=0x7f030092;
		public static final int camera_container=0x7f030093;
		public static final int camera_watermark=0x7f030094;
		public static final int camera_watermark_view_container=0x7f030095;
		public static final int child_item_fightable_venues_activity=0x7f030096;
		public static final int child_venues=0x7f030097;
		public static final int club_horizontal_list_item=0x7f030098;
		public static final int common_pull_down_head=0x7f030099;
		public static final int common_toast=0x7f03009a;
		public static final int community_member_management=0x7f03009b;
		public static final int community_member_management_item=0x7f03009c;
		public static final int community_member_manager_fragment=0x7f03009d;
		public static final int confirm_or_cancel=0x7f03009e;
		public static final int confirmation_dialog2=0x7f03009f;
		public static final int crop_image=0x7f0300a0;
		public static final int cut_pic_activity=0x7f0300a1;
		public static final int dataimprove_item_1=0x7f0300a2;
		public static final int dataimprove_item_2=0x7f0300a3;
		public static final int dataimprove_item_3=0x7f0300a4;
		public static final int dataimprove_item_4=0x7f0300a5;
		public static final int date_item=0x7f0300a6;
		public static final int day_sport_step=0x7f0300a7;
		public static final int delete__image_dialog=0x7f0300a8;
		public static final int dialog_alert=0x7f0300a9;
		public static final int dialog_appeal=0x7f0300aa;
		public static final int dialog_appointments=0x7f0300ab;
		public static final int dialog_cancel_activity=0x7f0300ac;
		public static final int dialog_continue_training=0x7f0300ad;
		public static final int dialog_drawing=0x7f0300ae;
		public static final int dialog_exit=0x7f0300af;
		public static final int dialog_exit_activity=0x7f0300b0;
		public static final int dialog_exit_club=0x7f0300b1;
		public static final int dialog_exit_meetwalk=0x7f0300b2;
		public static final int dialog_image_operate=0x7f0300b3;
		public static final int dialog_image_operate2=0x7f0300b4;
		public static final int dialog_join_club=0x7f0300b5;
		public static final int dialog_mood_detail=0x7f0300b6;
		public static final int dialog_pay_password=0x7f0300b7;
		public static final int dialog_remove_community_member=0x7f0300b8;
		public static final int dialog_reply_delete=0x7f0300b9;
		public static final int dialog_show_image=0x7f0300ba;
		public static final int dialog_show_sport=0x7f0300bb;
		public static final int dialog_sigh=0x7f0300bc;
		public static final int dialog_step_share_icon=0x7f0300bd;
		public static final int dialog_step_voice_setting=0x7f0300be;
		public static final int dialog_switch=0x7f0300bf;
		public static final int dialog_target=0x7f0300c0;
		public static final int dialog_venues_notice=0x7f0300c1;
		public static final int discovery_activity=0x7f0300c2;
		public static final int discovery_date_list=0x7f0300c3;
		public static final int discovery_near_student_grid_item=0x7f0300c4;
		public static final int ease_activity_show_big_image=0x7f0300c5;
		public static final int ease_activity_show_file=0x7f0300c6;
		public static final int ease_alert_dialog=0x7f0300c7;
		public static final int ease_chat_menu_item=0x7f0300c8;
		public static final int ease_chat_message_list=0x7f0300c9;
		public static final int ease_commom_back_btn=0x7f0300ca;
		public static final int ease_expression_gridview=0x7f0300cb;
		public static final int ease_fragment_chat=0x7f0300cc;
		public static final int ease_fragment_contact_list=0x7f0300cd;
		public static final int ease_fragment_conversation_list=0x7f0300ce;
		public static final int ease_layout_chat_primary_menu=0x7f0300cf;
		public static final int ease_layout_emojicon_menu=0x7f0300d0;
		public static final int ease_row_big_expression=0x7f0300d1;
		public static final int ease_row_chat_history=0x7f0300d2;
		public static final int ease_row_contact=0x7f0300d3;
		public static final int ease_row_expression=0x7f0300d4;
		public static final int ease_row_received_bigexpression=0x7f0300d5;
		public static final int ease_row_received_file=0x7f0300d6;
		public static final int ease_row_received_location=0x7f0300d7;
		public static final int ease_row_received_message=0x7f0300d8;
		public static final int ease_row_received_picture=0x7f0300d9;
		public static final int ease_row_received_video=0x7f0300da;
		public static final int ease_row_received_video_call=0x7f0300db;
		public static final int ease_row_received_voice=0x7f0300dc;
		public static final int ease_row_received_voice_call=0x7f0300dd;
		public static final int ease_row_sent_bigexpression=0x7f0300de;
		public static final int ease_row_sent_file=0x7f0300df;
		public static final int ease_row_sent_location=0x7f0300e0;
		public static final int ease_row_sent_message=0x7f0300e1;
		public static final int ease_row_sent_picture=0x7f0300e2;
		public static final int ease_row_sent_video=0x7f0300e3;
		public static final int ease_row_sent_video_call=0x7f0300e4;
		public static final int ease_row_sent_voice=0x7f0300e5;
		public static final int ease_row_sent_voice_call=0x7f0300e6;
		public static final int ease_scroll_tab_item=0x7f0300e7;
		public static final int ease_search_bar=0x7f0300e8;
		public static final int ease_search_bar_with_padding=0x7f0300e9;
		public static final int ease_showvideo_activity=0x7f0300ea;
		public static final int ease_widget_chat_input_menu=0x7f0300eb;
		public static final int ease_widget_chat_primary_menu=0x7f0300ec;
		public static final int ease_widget_contact_list=0x7f0300ed;
		public static final int ease_widget_emojicon=0x7f0300ee;
		public static final int ease_widget_emojicon_tab_bar=0x7f0300ef;
		public static final int ease_widget_switch_button=0x7f0300f0;
		public static final int ease_widget_title_bar=0x7f0300f1;
		public static final int ease_widget_voice_recorder=0x7f0300f2;
		public static final int em_activity_add_contact=0x7f0300f3;
		public static final int em_activity_black_list=0x7f0300f4;
		public static final int em_activity_chat=0x7f0300f5;
		public static final int em_activity_diagnose=0x7f0300f6;
		public static final int em_activity_edit=0x7f0300f7;
		public static final int em_activity_group_blacklist=0x7f0300f8;
		public static final int em_activity_group_details=0x7f0300f9;
		public static final int em_activity_group_pick_contacts=0x7f0300fa;
		public static final int em_activity_group_simle_details=0x7f0300fb;
		public static final int em_activity_login=0x7f0300fc;
		public static final int em_activity_main=0x7f0300fd;
		public static final int em_activity_new_friends_msg=0x7f0300fe;
		public static final int em_activity_new_group=0x7f0300ff;
		public static final int em_activity_offline_push=0x7f030100;
		public static final int em_activity_pick_contact_no_checkbox=0x7f030101;
		public static final int em_activity_public_groups=0x7f030102;
		public static final int em_activity_public_groups_search=0x7f030103;
		public static final int em_activity_register=0x7f030104;
		public static final int em_activity_splash=0x7f030105;
		public static final int em_activity_user_profile=0x7f030106;
		public static final int em_chat_neterror_item=0x7f030107;
		public static final int em_choose_griditem=0x7f030108;
		public static final int em_contacts_header=0x7f030109;
		public static final int em_context_menu_for_image=0x7f03010a;
		public static final int em_context_menu_for_location=0x7f03010b;
		public static final int em_context_menu_for_text=0x7f03010c;
		public static final int em_context_menu_for_video=0x7f03010d;
		public static final int em_context_menu_for_voice=0x7f03010e;
		public static final int em_fragment_chatroom=0x7f03010f;
		public static final int em_fragment_conversation_settings=0x7f030110;
		public static final int em_fragment_groups=0x7f030111;
		public static final int em_fragment_robots=0x7f030112;
		public static final int em_grid=0x7f030113;
		public static final int em_image_grid_fragment=0x7f030114;
		public static final int em_layout_loading_data=0x7f030115;
		public static final int em_listview_footer_view=0x7f030116;
		public static final int em_logout_actionsheet=0x7f030117;
		public static final int em_recorder_activity=0x7f030118;
		public static final int em_row_add_group=0x7f030119;
		public static final int em_row_contact_with_checkbox=0x7f03011a;
		public static final int em_row_group=0x7f03011b;
		public static final int em_row_invite_msg=0x7f03011c;
		public static final int em_row_robots=0x7f03011d;
		public static final int em_search_bar_with_padding=0x7f03011e;
		public static final int em_widget_contact_item=0x7f03011f;
		public static final int error_message=0x7f030120;
		public static final int firstlogin=0x7f030121;
		public static final int friends_dynamic=0x7f030122;
		public static final int friends_info=0x7f030123;
		public static final int gesture_lock_main=0x7f030124;
		public static final int get_photo_layout=0x7f030125;
		public static final int grid_item=0x7f030126;
		public static final int hd_view_search_item=0x7f030127;
		public static final int hd_view_search_item2=0x7f030128;
		public static final int head_vertical_row=0x7f030129;
		public static final int home_activity=0x7f03012a;
		public static final int image_buck=0x7f03012b;
		public static final int image_grid=0x7f03012c;
		public static final int images_main=0x7f03012d;
		public static final int includ_venues_listview=0x7f03012e;
		public static final int include_bottom_bar=0x7f03012f;
		public static final int include_new_bottom_bar=0x7f030130;
		public static final int include_refreshlistview=0x7f030131;
		public static final int include_sacnrefreshlistview=0x7f030132;
		public static final int include_sport_index_tab=0x7f030133;
		public static final int inputstring=0x7f030134;
		public static final int intent_login_layout=0x7f030135;
		public static final int item_appintment_list=0x7f030136;
		public static final int item_card_record=0x7f030137;
		public static final int item_club_index_list=0x7f030138;
		public static final int item_club_member_list=0x7f030139;
		public static final int item_club_notice=0x7f03013a;
		public static final int item_cmnt_viewpager=0x7f03013b;
		public static final int item_coach_index=0x7f03013c;
		public static final int item_consumption=0x7f03013d;
		public static final int item_conversation_detail=0x7f03013e;
		public static final int item_conversation_list=0x7f03013f;
		public static final int item_create_con=0x7f030140;
		public static final int item_discussion_list=0x7f030141;
		public static final int item_fight_venues_person=0x7f030142;
		public static final int item_fightable_venues_activity=0x7f030143;
		public static final int item_friends_dynamic=0x7f030144;
		public static final int item_gallery=0x7f030145;
		public static final int item_hot_recommend=0x7f030146;
		public static final int item_image_grid=0x7f030147;
		public static final int item_mood_list=0x7f030148;
		public static final int item_mood_report=0x7f030149;
		public static final int item_mood_select=0x7f03014a;
		public static final int item_my_album_pbl=0x7f03014b;
		public static final int item_my_card=0x7f03014c;
		public static final int item_my_club=0x7f03014d;
		public static final int item_my_coach=0x7f03014e;
		public static final int item_my_coach_list=0x7f03014f;
		public static final int item_my_venues=0x7f030150;
		public static final int item_pbl=0x7f030151;
		public static final int item_person=0x7f030152;
		public static final int item_ranking=0x7f030153;
		public static final int item_recharge_payment=0x7f030154;
		public static final int item_round_image=0x7f030155;
		public static final int item_screen_fight_venues=0x7f030156;
		public static final int item_search_history=0x7f030157;
		public static final int item_search_ot=0x7f030158;
		public static final int item_select_bankcard=0x7f030159;
		public static final int item_select_fight_venues=0x7f03015a;
		public static final int item_sort_listview=0x7f03015b;
		public static final int item_sport_index=0x7f03015c;
		public static final int item_sysmessage=0x7f03015d;
		public static final int item_task_list=0x7f03015e;
		public static final int item_ven_fight=0x7f03015f;
		public static final int item_ven_ticket=0x7f030160;
		public static final int item_venues_card=0x7f030161;
		public static final int item_venues_list=0x7f030162;
		public static final int item_venues_order=0x7f030163;
		public static final int item_venues_order2=0x7f030164;
		public static final int item_venues_reservation_grid=0x7f030165;
		public static final int item_venues_simple_reservation=0x7f030166;
		public static final int item_view_detail_photo=0x7f030167;
		public static final int list_dir=0x7f030168;
		public static final int list_dir_item=0x7f030169;
		public static final int listview_allranking_item=0x7f03016a;
		public static final int listview_club_ranking=0x7f03016b;
		public static final int listview_memberclub_ranking=0x7f03016c;
		public static final int listview_near_sportman=0x7f03016d;
		public static final int listview_sport_record=0x7f03016e;
		public static final int listview_target=0x7f03016f;
		public static final int lookcomment_item=0x7f030170;
		public static final int lookcomment_list=0x7f030171;
		public static final int main_adapter0=0x7f030172;
		public static final int main_adapter1=0x7f030173;
		public static final int main_adapter2_new=0x7f030174;
		public static final int main_adapter3=0x7f030175;
		public static final int main_adapter3_griditem=0x7f030176;
		public static final int main_adapter3_listitem=0x7f030177;
		public static final int main_adapter3_top=0x7f030178;
		public static final int main_adapter_viewpage_img=0x7f030179;
		public static final int main_discuss_list_item=0x7f03017a;
		public static final int main_topic_list_item=0x7f03017b;
		public static final int map_int_km=0x7f03017c;
		public static final int map_qp=0x7f03017d;
		public static final int meet_sport=0x7f03017e;
		public static final int members_item=0x7f03017f;
		public static final int members_list=0x7f030180;
		public static final int model_waterfall_add=0x7f030181;
		public static final int mood_lookcomment_item=0x7f030182;
		public static final int mood_title_bar=0x7f030183;
		public static final int my_card_package=0x7f030184;
		public static final int my_coach=0x7f030185;
		public static final int my_dynamic=0x7f030186;
		public static final int my_dynamic_title=0x7f030187;
		public static final int my_dynamic_title_2=0x7f030188;
		public static final int my_fragment2=0x7f030189;
		public static final int my_hobbysetting=0x7f03018a;
		public static final int my_item_view=0x7f03018b;
		public static final int my_order_form=0x7f03018c;
		public static final int my_order_form_goods_item=0x7f03018d;
		public static final int my_order_form_item=0x7f03018e;
		public static final int my_personal_item=0x7f03018f;
		public static final int my_qr=0x7f030190;
		public static final int my_setting=0x7f030191;
		public static final int my_setting_system=0x7f030192;
		public static final int my_sport=0x7f030193;
		public static final int my_sport_item=0x7f030194;
		public static final int my_sport_operation_item=0x7f030195;
		public static final int my_wallet=0x7f030196;
		public static final int my_wallet_recharge=0x7f030197;
		public static final int my_wallet_recharge_detail=0x7f030198;
		public static final int my_yuyue_activity=0x7f030199;
		public static final int new_login_main=0x7f03019a;
		public static final int new_login_new=0x7f03019b;
		public static final int new_register=0x7f03019c;
		public static final int new_register_test2=0x7f03019d;
		public static final int pay_result=0x7f03019e;
		public static final int payment_settings=0x7f03019f;
		public static final int personal_head=0x7f0301a0;
		public static final int personal_head2=0x7f0301a1;
		public static final int personal_hid_lock=0x7f0301a2;
		public static final int personal_text=0x7f0301a3;
		public static final int photo_activity=0x7f0301a4;
		public static final int positioning_dialog=0x7f0301a5;
		public static final int progress_dialog=0x7f0301a6;
		public static final int ptr_header=0x7f0301a7;
		public static final int pull_to_refresh_header_horizontal=0x7f0301a8;
		public static final int pull_to_refresh_header_vertical=0x7f0301a9;
		public static final int qr_result=0x7f0301aa;
		public static final int qr_result_2=0x7f0301ab;
		public static final int qr_result_item=0x7f0301ac;
		public static final int query_results=0x7f0301ad;
		public static final int query_results_item1_y=0x7f0301ae;
		public static final int query_results_item2_f=0x7f0301af;
		public static final int ranking_area_item=0x7f0301b0;
		public static final int ranking_club_item=0x7f0301b1;
		public static final int ranking_item_head=0x7f0301b2;
		public static final int ranking_nation_item=0x7f0301b3;
		public static final int ray_menu=0x7f0301b4;
		public static final int register2=0x7f0301b5;
		public static final int register2_new=0x7f0301b6;
		public static final int residemenu=0x7f0301b7;
		public static final int search_title_bar=0x7f0301b8;
		public static final int select_org=0x7f0301b9;
		public static final int select_org_bystr=0x7f0301ba;
		public static final int select_org_item=0x7f0301bb;
		public static final int select_org_item2=0x7f0301bc;
		public static final int select_school=0x7f0301bd;
		public static final int select_school_bystr=0x7f0301be;
		public static final int setting_id=0x7f0301bf;
		public static final int setting_pwd=0x7f0301c0;
		public static final int sf_popularity_title=0x7f0301c1;
		public static final int sf_smail_sport_dialog=0x7f0301c2;
		public static final int sf_timepicker_dialog=0x7f0301c3;
		public static final int sf_wheelview_itme=0x7f0301c4;
		public static final int share_item=0x7f0301c5;
		public static final int show_mood=0x7f0301c6;
		public static final int splashscreen=0x7f0301c7;
		public static final int sport_index_type_pop=0x7f0301c8;
		public static final int sport_item_type_pop=0x7f0301c9;
		public static final int sport_item_type_pop_other=0x7f0301ca;
		public static final int sport_item_type_site=0x7f0301cb;
		public static final int sport_look=0x7f0301cc;
		public static final int sport_member_management=0x7f0301cd;
		public static final int sport_member_management_item=0x7f0301ce;
		public static final int sport_payment_type=0x7f0301cf;
		public static final int sport_paymentconfirmation=0x7f0301d0;
		public static final int sport_percostk=0x7f0301d1;
		public static final int sport_refund=0x7f0301d2;
		public static final int sport_refund_over=0x7f0301d3;
		public static final int sport_release_image=0x7f0301d4;
		public static final int sport_telverification=0x7f0301d5;
		public static final int sport_text=0x7f0301d6;
		public static final int sport_text0=0x7f0301d7;
		public static final int sport_text0_45=0x7f0301d8;
		public static final int sport_text0_step=0x7f0301d9;
		public static final int sport_text1=0x7f0301da;
		public static final int sport_text4=0x7f0301db;
		public static final int sport_text5=0x7f0301dc;
		public static final int sport_type=0x7f0301dd;
		public static final int step_history=0x7f0301de;
		public static final int step_ranking_index=0x7f0301df;
		public static final int swipemenu=0x7f0301e0;
		public static final int up_dialog=0x7f0301e1;
		public static final int update_download_apk_progressbar=0x7f0301e2;
		public static final int updateprogressdialog=0x7f0301e3;
		public static final int venues_add_pingchang=0x7f0301e4;
		public static final int venues_date_list_item=0x7f0301e5;
		public static final int venues_detail_title=0x7f0301e6;
		public static final int venues_details_activity=0x7f0301e7;
		public static final int venues_head_horizontal_row=0x7f0301e8;
		public static final int venues_horizontal_row=0x7f0301e9;
		public static final int venues_main_activity=0x7f0301ea;
		public static final int venues_reservation=0x7f0301eb;
		public static final int venues_reservation_adapter=0x7f0301ec;
		public static final int venues_reservation_new=0x7f0301ed;
		public static final int venues_selected_list_item=0x7f0301ee;
		public static final int venues_simple_reservation=0x7f0301ef;
		public static final int venues_sub_detail_title=0x7f0301f0;
		public static final int venues_user_information_activity=0x7f0301f1;
		public static final int vertical_row=0x7f0301f2;
		public static final int view_details=0x7f0301f3;
		public static final int view_header_placeholder=0x7f0301f4;
		public static final int view_photo=0x7f0301f5;
		public static final int visitors=0x7f0301f6;
		public static final int walk_text2=0x7f0301f7;
		public static final int walk_text3=0x7f0301f8;
		public static final int walk_text_days=0x7f0301f9;
		public static final int walk_title_bar=0x7f0301fa;
		public static final int water_fall_activity=0x7f0301fb;
		public static final int weight_pickerview_item_layout=0x7f0301fc;
		public static final int win_gps=0x7f0301fd;
		public static final int windows_setting_wriststrap=0x7f0301fe;
		public static final int wristband_main=0x7f0301ff;
		public static final int wriststrap_main=0x7f030200;
		public static final int xlistview_footer=0x7f030201;
		public static final int xlistview_header=0x7f030202;
		public static final int xlistview_header_view=0x7f030203;
		public static final int y_title_bar=0x7f030204;
		public static final int y_title_bar_q=0x7f030205;
		public static final int yuyue_list_item=0x7f030206;
		public static final int zan_view=0x7f030207;
    }

    public static final class id {
        public static final int ll_history_chart = 0x7f0a0fc1;
        public static final int tv_history_bedtime = 0x7f0a0fc2;
        public static final int tv_history_sleep = 0x7f0a0fc3;
        public static final int tv_history_steps = 0x7f0a0fc4;
        public static final int coach_detail_albums = 0x7f0a0fc0;
        public static final int clubs_list_action = 0x7f0a0fbc;
        public static final int clubs_list_choices = 0x7f0a0fbd;
        public static final int clubs_list_info = 0x7f0a0fbe;
        public static final int clubs_list_view = 0x7f0a0fbf;
        public static final int club_charge_amount = 0x7f0a0fb5;
        public static final int club_charge_confirm = 0x7f0a0fb6;
        public static final int club_charge_creator = 0x7f0a0fb7;
        public static final int club_charge_name = 0x7f0a0fb8;
        public static final int club_create_name = 0x7f0a0fb9;
        public static final int club_create_slogan = 0x7f0a0fba;
        public static final int club_create_submit = 0x7f0a0fbb;
        public static final int coach_detail_appraisal = 0x7f0a0fa4;
        public static final int coach_detail_attention = 0x7f0a0fa5;
        public static final int coach_detail_bottom = 0x7f0a0fa6;
        public static final int coach_detail_chat = 0x7f0a0fa7;
        public static final int coach_detail_comment = 0x7f0a0fa8;
        public static final int coach_detail_commentCount = 0x7f0a0fa9;
        public static final int coach_detail_edt = 0x7f0a0faa;
        public static final int coach_detail_head = 0x7f0a0fab;
        public static final int coach_detail_info = 0x7f0a0fac;
        public static final int coach_detail_input = 0x7f0a0fad;
        public static final int coach_detail_listView = 0x7f0a0fae;
        public static final int coach_detail_name = 0x7f0a0faf;
        public static final int coach_detail_photos = 0x7f0a0fb0;
        public static final int coach_detail_pic1 = 0x7f0a0fb1;
        public static final int coach_detail_pic2 = 0x7f0a0fb2;
        public static final int coach_detail_send = 0x7f0a0fb3;
        public static final int coach_detail_venue = 0x7f0a0fb4;
        public static final int NumberPicker = 0x7f0a0ac4;
        public static final int OK = 0x7f0a0ac5;
        public static final int about_code = 0x7f0a0ac6;
        public static final int account = 0x7f0a0ac7;
        public static final int account_binding = 0x7f0a0ac8;
        public static final int account_help = 0x7f0a0ac9;
        public static final int account_login = 0x7f0a0aca;
        public static final int account_login_btn = 0x7f0a0acb;
        public static final int account_name_delete = 0x7f0a0acc;
        public static final int account_name_edt = 0x7f0a0acd;
        public static final int account_pass_edt = 0x7f0a0ace;
        public static final int account_password_delete = 0x7f0a0acf;
        public static final int account_register = 0x7f0a0ad0;
        public static final int account_retrieve = 0x7f0a0ad1;
        public static final int account_setting_pwd = 0x7f0a0ad2;
        public static final int actAddress = 0x7f0a0ad3;
        public static final int actDescription = 0x7f0a0ad4;
        public static final int actDescriptionText = 0x7f0a0ad5;
        public static final int actName = 0x7f0a0ad6;
        public static final int activites_item_gridView = 0x7f0a0ad7;
        public static final int activites_item_upCB = 0x7f0a0ad8;
        public static final int activites_item_upView = 0x7f0a0ad9;
        public static final int activityBlock = 0x7f0a0ada;
        public static final int adapter3_item_content = 0x7f0a0adb;
        public static final int adapter3_item_icon = 0x7f0a0adc;
        public static final int adapter3_item_pinlun = 0x7f0a0add;
        public static final int adapter3_item_title = 0x7f0a0ade;
        public static final int add = 0x7f0a0adf;
        public static final int addButton = 0x7f0a0ae0;
        public static final int addFriend = 0x7f0a0ae1;
        public static final int addFriend2 = 0x7f0a0ae2;
        public static final int addPhoto = 0x7f0a0ae3;
        public static final int addView = 0x7f0a0ae4;
        public static final int add_achievementClose = 0x7f0a0ae5;
        public static final int add_bankcard_bankicon = 0x7f0a0ae6;
        public static final int add_bankcard_cardname = 0x7f0a0ae7;
        public static final int add_bankcard_cardnumber = 0x7f0a0ae8;
        public static final int add_bankcard_confirm = 0x7f0a0ae9;
        public static final int add_bankcard_confirmadd = 0x7f0a0aea;
        public static final int add_bankcard_messgeinfo = 0x7f0a0aeb;
        public static final int add_bankcard_pername = 0x7f0a0aec;
        public static final int add_bankcard_phonenumber = 0x7f0a0aed;
        public static final int add_bankcard_sendmessage = 0x7f0a0aee;
        public static final int add_bankcard_verification = 0x7f0a0aef;
        public static final int add_cardView1 = 0x7f0a0af0;
        public static final int add_cardView2 = 0x7f0a0af1;
        public static final int add_cardView3 = 0x7f0a0af2;
        public static final int add_cardView4 = 0x7f0a0af3;
        public static final int add_friendClose = 0x7f0a0af4;
        public static final int addr = 0x7f0a0af5;
        public static final int address = 0x7f0a0af6;
        public static final int address1 = 0x7f0a0af7;
        public static final int address2 = 0x7f0a0af8;
        public static final int age = 0x7f0a0af9;
        public static final int ageView = 0x7f0a0afa;
        public static final int albuType = 0x7f0a0afb;
        public static final int albumFkName = 0x7f0a0afc;
        public static final int albumListView = 0x7f0a0afd;
        public static final int albumView = 0x7f0a0afe;
        public static final int all = 0x7f0a0aff;
        public static final int appeal = 0x7f0a0b00;
        public static final int appeal_button = 0x7f0a0b01;
        public static final int appeal_button_commit = 0x7f0a0b02;
        public static final int appeal_childRtView = 0x7f0a0b03;
        public static final int appeal_layout = 0x7f0a0b04;
        public static final int appeal_name = 0x7f0a0b05;
        public static final int appeal_number = 0x7f0a0b06;
        public static final int appeal_number1 = 0x7f0a0b07;
        public static final int appeal_number2 = 0x7f0a0b08;
        public static final int appeal_number3 = 0x7f0a0b09;
        public static final int appeal_phone = 0x7f0a0b0a;
        public static final int appeal_phone1 = 0x7f0a0b0b;
        public static final int appeal_phone2 = 0x7f0a0b0c;
        public static final int appeal_phone3 = 0x7f0a0b0d;
        public static final int appeal_rootView = 0x7f0a0b0e;
        public static final int appeal_school_name = 0x7f0a0b0f;
        public static final int appeal_view1 = 0x7f0a0b10;
        public static final int appeal_view2 = 0x7f0a0b11;
        public static final int appeal_view3 = 0x7f0a0b12;
        public static final int appeal_view4 = 0x7f0a0b13;
        public static final int appeal_view5 = 0x7f0a0b14;
        public static final int appeal_view6 = 0x7f0a0b15;
        public static final int applylive_checking_agree_btn = 0x7f0a0b16;
        public static final int applylive_headicon = 0x7f0a0b17;
        public static final int applylive_headname = 0x7f0a0b18;
        public static final int appointDate = 0x7f0a0b19;
        public static final int appointDetailView = 0x7f0a0b1a;
        public static final int appointTypeVal = 0x7f0a0b1b;
        public static final int appraisalInfo = 0x7f0a0b1c;
        public static final int arc = 0x7f0a0b1d;
        public static final int areaView = 0x7f0a0b1e;
        public static final int auth_check = 0x7f0a0b1f;
        public static final int auth_check_tips = 0x7f0a0b20;
        public static final int auth_edt1 = 0x7f0a0b21;
        public static final int auth_edt2 = 0x7f0a0b22;
        public static final int auth_icon1 = 0x7f0a0b23;
        public static final int auth_icon2 = 0x7f0a0b24;
        public static final int auth_tip = 0x7f0a0b25;
        public static final int auth_title = 0x7f0a0b26;
        public static final int auto_synch_to_hot = 0x7f0a0b27;
        public static final int back = 0x7f0a0b28;
        public static final int backApp = 0x7f0a0b29;
        public static final int backgroundView = 0x7f0a0b2a;
        public static final int backgroundView2 = 0x7f0a0b2b;
        public static final int bank_card = 0x7f0a0b2c;
        public static final int barView = 0x7f0a0b2d;
        public static final int bg = 0x7f0a0b2e;
        public static final int bind_mobile_bind = 0x7f0a0b2f;
        public static final int bind_mobile_content = 0x7f0a0b30;
        public static final int bind_mobile_icon = 0x7f0a0b31;
        public static final int bind_mobile_num = 0x7f0a0b32;
        public static final int book_btn = 0x7f0a0b33;
        public static final int bottom = 0x7f0a0b34;
        public static final int bottom_btn = 0x7f0a0b35;
        public static final int bottom_chat = 0x7f0a0b36;
        public static final int bottom_find = 0x7f0a0b37;
        public static final int bottom_my = 0x7f0a0b38;
        public static final int bottom_view = 0x7f0a0b39;
        public static final int bq = 0x7f0a0b3a;
        public static final int bq1 = 0x7f0a0b3b;
        public static final int bq2 = 0x7f0a0b3c;
        public static final int bq3 = 0x7f0a0b3d;
        public static final int bq4 = 0x7f0a0b3e;
        public static final int bq5 = 0x7f0a0b3f;
        public static final int bqInfo = 0x7f0a0b40;
        public static final int bqTV = 0x7f0a0b41;
        public static final int bt_area_rank_laber_city = 0x7f0a0b42;
        public static final int bt_area_rank_no = 0x7f0a0b43;
        public static final int bt_area_rank_no_city = 0x7f0a0b44;
        public static final int bt_join = 0x7f0a0b45;
        public static final int bt_scan_club = 0x7f0a0b46;
        public static final int bt_startStepCount = 0x7f0a0b47;
        public static final int btnBack = 0x7f0a0b48;
        public static final int btnCancel = 0x7f0a0b49;
        public static final int btnDelete = 0x7f0a0b4a;
        public static final int btnGuanzhu = 0x7f0a0b4b;
        public static final int btnOk = 0x7f0a0b4c;
        public static final int btnUp = 0x7f0a0b4d;
        public static final int btnYuyue = 0x7f0a0b4e;
        public static final int btn_addsubview_add = 0x7f0a0b4f;
        public static final int btn_addsubview_del = 0x7f0a0b50;
        public static final int btn_back = 0x7f0a0b51;
        public static final int btn_back_to_top = 0x7f0a0b52;
        public static final int btn_shutter_camera = 0x7f0a0b53;
        public static final int btn_submit = 0x7f0a0b54;
        public static final int btn_submit_order = 0x7f0a0b55;
        public static final int btn_switch_camera = 0x7f0a0b56;
        public static final int button1 = 0x7f0a0b57;
        public static final int button2 = 0x7f0a0b58;
        public static final int bzfkView = 0x7f0a0b59;
        public static final int c_time = 0x7f0a0b5a;
        public static final int call_mune_dialog_chat_manage = 0x7f0a0b5b;
        public static final int call_mune_dialog_deletefriend = 0x7f0a0b5c;
        public static final int call_mune_dialog_ip_phone = 0x7f0a0b5d;
        public static final int call_mune_dialog_video_phone = 0x7f0a0b5e;
        public static final int call_phone_dialog_line1 = 0x7f0a0b5f;
        public static final int call_phone_dialog_line2 = 0x7f0a0b60;
        public static final int call_phone_dialog_line3 = 0x7f0a0b61;
        public static final int call_phone_dialog_line4 = 0x7f0a0b62;
        public static final int calorie = 0x7f0a0b63;
        public static final int calorie_text = 0x7f0a0b64;
        public static final int camera = 0x7f0a0b65;
        public static final int cameraView = 0x7f0a0b66;
        public static final int camera_calorie = 0x7f0a0b67;
        public static final int camera_location = 0x7f0a0b68;
        public static final int camera_movement_distance = 0x7f0a0b69;
        public static final int camera_movement_duration = 0x7f0a0b6a;
        public static final int cancel = 0x7f0a0b6b;
        public static final int cancleButton = 0x7f0a0b6c;
        public static final int card = 0x7f0a0b6d;
        public static final int card_record_listview = 0x7f0a0b6e;
        public static final int catalog = 0x7f0a0b6f;
        public static final int cb_choose = 0x7f0a0b70;
        public static final int certifiLevel = 0x7f0a0b71;
        public static final int chanNum = 0x7f0a0b72;
        public static final int change_mode_btn = 0x7f0a0b73;
        public static final int change_name = 0x7f0a0b74;
        public static final int chatView_nothingBtn = 0x7f0a0b75;
        public static final int chatView_nothingIcon = 0x7f0a0b76;
        public static final int chatView_nothingTxt = 0x7f0a0b77;
        public static final int chatView_nothingView = 0x7f0a0b78;
        public static final int chat_bar_otherframe = 0x7f0a0b79;
        public static final int chat_bar_view = 0x7f0a0b7a;
        public static final int chat_bat_activity_edit_text = 0x7f0a0b7b;
        public static final int chat_bat_activity_expression = 0x7f0a0b7c;
        public static final int chat_bat_activity_more = 0x7f0a0b7d;
        public static final int chat_bat_activity_next = 0x7f0a0b7e;
        public static final int chat_bat_activity_voice_intercom = 0x7f0a0b7f;
        public static final int chat_bat_activity_xListView = 0x7f0a0b80;
        public static final int chat_bat_detail_content = 0x7f0a0b81;
        public static final int chat_bat_detail_locationName = 0x7f0a0b82;
        public static final int chat_bat_detail_noread = 0x7f0a0b83;
        public static final int chat_bat_detail_pic_and_video = 0x7f0a0b84;
        public static final int chat_bat_detail_pic_and_video_progressbar = 0x7f0a0b85;
        public static final int chat_bat_detail_resetsend = 0x7f0a0b86;
        public static final int chat_bat_detail_time = 0x7f0a0b87;
        public static final int chat_bat_detail_userhead = 0x7f0a0b88;
        public static final int chat_bat_detail_video_play = 0x7f0a0b89;
        public static final int chat_bat_detail_voice_img = 0x7f0a0b8a;
        public static final int chat_bat_detail_voice_ly = 0x7f0a0b8b;
        public static final int chat_bat_detail_voice_text = 0x7f0a0b8c;
        public static final int chat_bottom_layout = 0x7f0a0b8d;
        public static final int chat_group_live_tv = 0x7f0a0b8e;
        public static final int chat_ly = 0x7f0a0b8f;
        public static final int chat_manage_historyRL = 0x7f0a0b90;
        public static final int chat_manage_history_rl = 0x7f0a0b91;
        public static final int chat_manage_remark = 0x7f0a0b92;
        public static final int chat_manage_remark_rl = 0x7f0a0b93;
        public static final int chat_manage_user_rl = 0x7f0a0b94;
        public static final int chat_manage_userhead = 0x7f0a0b95;
        public static final int chat_manage_username = 0x7f0a0b96;
        public static final int chat_mange_delete = 0x7f0a0b97;
        public static final int chat_mange_report_rl = 0x7f0a0b98;
        public static final int chat_on_top = 0x7f0a0b99;
        public static final int chatbar_faceview_facetitle_listview = 0x7f0a0b9a;
        public static final int chatbar_faceview_point_ly = 0x7f0a0b9b;
        public static final int chatbar_faceview_viewpager = 0x7f0a0b9c;
        public static final int chatbar_moresetting_point = 0x7f0a0b9d;
        public static final int chatbar_moresetting_viewpager = 0x7f0a0b9e;
        public static final int chatbar_voiceview_enter_img = 0x7f0a0b9f;
        public static final int chatbar_voiceview_enter_rl = 0x7f0a0ba0;
        public static final int chatbar_voiceview_textinfo = 0x7f0a0ba1;
        public static final int chatbar_voiceview_time = 0x7f0a0ba2;
        public static final int check = 0x7f0a0ba3;
        public static final int checkBox = 0x7f0a0ba4;
        public static final int check_aa = 0x7f0a0ba5;
        public static final int check_free = 0x7f0a0ba6;
        public static final int check_my_price = 0x7f0a0ba7;
        public static final int check_online_pay = 0x7f0a0ba8;
        public static final int check_pay_in_person = 0x7f0a0ba9;
        public static final int check_success_btn = 0x7f0a0baa;
        public static final int check_success_buttomText = 0x7f0a0bab;
        public static final int check_success_name = 0x7f0a0bac;
        public static final int childName = 0x7f0a0bad;
        public static final int child_venues_list = 0x7f0a0bae;
        public static final int choice = 0x7f0a0baf;
        public static final int city_listView = 0x7f0a0bb0;
        public static final int city_title_edt = 0x7f0a0bb1;
        public static final int city_title_txt = 0x7f0a0bb2;
        public static final int clause1 = 0x7f0a0bb3;
        public static final int clause2 = 0x7f0a0bb4;
        public static final int clause_txt = 0x7f0a0bb5;
        public static final int clean = 0x7f0a0bb6;
        public static final int clear = 0x7f0a0bb7;
        public static final int close = 0x7f0a0bb8;
        public static final int close_btn = 0x7f0a0bb9;
        public static final int clubAddress = 0x7f0a0bba;
        public static final int clubDetailView = 0x7f0a0bbb;
        public static final int clubName = 0x7f0a0bbc;
        public static final int clubView = 0x7f0a0bbd;
        public static final int club_detail_attention = 0x7f0a0bbe;
        public static final int club_detail_badge = 0x7f0a0bbf;
        public static final int club_detail_bottomView1 = 0x7f0a0bc0;
        public static final int club_detail_bottomView2 = 0x7f0a0bc1;
        public static final int club_detail_bottomView3 = 0x7f0a0bc2;
        public static final int club_detail_comView = 0x7f0a0bc3;
        public static final int club_detail_comment = 0x7f0a0bc4;
        public static final int club_detail_commentCount = 0x7f0a0bc5;
        public static final int club_detail_createView = 0x7f0a0bc6;
        public static final int club_detail_creater_info = 0x7f0a0bc7;
        public static final int club_detail_creater_infoMore = 0x7f0a0bc8;
        public static final int club_detail_creater_name = 0x7f0a0bc9;
        public static final int club_detail_creater_pic = 0x7f0a0bca;
        public static final int club_detail_edt = 0x7f0a0bcb;
        public static final int club_detail_head1 = 0x7f0a0bcc;
        public static final int club_detail_head2 = 0x7f0a0bcd;
        public static final int club_detail_head3 = 0x7f0a0bce;
        public static final int club_detail_head4 = 0x7f0a0bcf;
        public static final int club_detail_head5 = 0x7f0a0bd0;
        public static final int club_detail_head6 = 0x7f0a0bd1;
        public static final int club_detail_head7 = 0x7f0a0bd2;
        public static final int club_detail_head8 = 0x7f0a0bd3;
        public static final int club_detail_headBg1 = 0x7f0a0bd4;
        public static final int club_detail_headBg2 = 0x7f0a0bd5;
        public static final int club_detail_headBg3 = 0x7f0a0bd6;
        public static final int club_detail_headBg4 = 0x7f0a0bd7;
        public static final int club_detail_headBg5 = 0x7f0a0bd8;
        public static final int club_detail_headBg6 = 0x7f0a0bd9;
        public static final int club_detail_headBg7 = 0x7f0a0bda;
        public static final int club_detail_headBg8 = 0x7f0a0bdb;
        public static final int club_detail_headView1 = 0x7f0a0bdc;
        public static final int club_detail_headView2 = 0x7f0a0bdd;
        public static final int club_detail_headView3 = 0x7f0a0bde;
        public static final int club_detail_headView4 = 0x7f0a0bdf;
        public static final int club_detail_headView5 = 0x7f0a0be0;
        public static final int club_detail_headView6 = 0x7f0a0be1;
        public static final int club_detail_headView7 = 0x7f0a0be2;
        public static final int club_detail_headView8 = 0x7f0a0be3;
        public static final int club_detail_introduce = 0x7f0a0be4;
        public static final int club_detail_join = 0x7f0a0be5;
        public static final int club_detail_listView = 0x7f0a0be6;
        public static final int club_detail_memberView = 0x7f0a0be7;
        public static final int club_detail_member_count = 0x7f0a0be8;
        public static final int club_detail_moreIntroduce = 0x7f0a0be9;
        public static final int club_detail_name = 0x7f0a0bea;
        public static final int club_detail_notice1 = 0x7f0a0beb;
        public static final int club_detail_notice2 = 0x7f0a0bec;
        public static final int club_detail_notice3 = 0x7f0a0bed;
        public static final int club_detail_noticeMore = 0x7f0a0bee;
        public static final int club_detail_qunliao = 0x7f0a0bef;
        public static final int club_detail_send = 0x7f0a0bf0;
        public static final int club_detail_sportAddress = 0x7f0a0bf1;
        public static final int club_detail_sportIcon = 0x7f0a0bf2;
        public static final int club_detail_sportMore = 0x7f0a0bf3;
        public static final int club_detail_sportMore2 = 0x7f0a0bf4;
        public static final int club_detail_sportName = 0x7f0a0bf5;
        public static final int club_detail_sportTime = 0x7f0a0bf6;
        public static final int club_detail_sportType = 0x7f0a0bf7;
        public static final int club_detail_sportView1 = 0x7f0a0bf8;
        public static final int club_detail_sportView2 = 0x7f0a0bf9;
        public static final int club_detail_topImg = 0x7f0a0bfa;
        public static final int club_detail_topImgCount = 0x7f0a0bfb;
        public static final int club_detail_topImg_gallery = 0x7f0a0bfc;
        public static final int club_detail_topView = 0x7f0a0bfd;
        public static final int club_manager_head = 0x7f0a0bfe;
        public static final int club_manager_level = 0x7f0a0bff;
        public static final int club_manager_name = 0x7f0a0c00;
        public static final int club_member_head = 0x7f0a0c01;
        public static final int club_member_join_time = 0x7f0a0c02;
        public static final int club_member_name = 0x7f0a0c03;
        public static final int club_notice_ago = 0x7f0a0c04;
        public static final int club_notice_today = 0x7f0a0c05;
        public static final int club_sport_View = 0x7f0a0c06;
        public static final int club_sport_icon = 0x7f0a0c07;
        public static final int club_sport_nothingView = 0x7f0a0c08;
        public static final int coaYear = 0x7f0a0c09;
        public static final int coachName = 0x7f0a0c0a;
        public static final int coachView = 0x7f0a0c0b;
        public static final int coach_partic_listView = 0x7f0a0c0c;
        public static final int comeOn = 0x7f0a0c0d;
        public static final int commNum = 0x7f0a0c0e;
        public static final int comment = 0x7f0a0c0f;
        public static final int commentHF = 0x7f0a0c10;
        public static final int commentLayout = 0x7f0a0c11;
        public static final int comment_count = 0x7f0a0c12;
        public static final int comment_list = 0x7f0a0c13;
        public static final int comment_number = 0x7f0a0c14;
        public static final int comment_time = 0x7f0a0c15;
        public static final int comment_title = 0x7f0a0c16;
        public static final int communit_member_manager_listView = 0x7f0a0c17;
        public static final int community_detail_president_head = 0x7f0a0c18;
        public static final int community_focus_image = 0x7f0a0c19;
        public static final int community_member_manager_content = 0x7f0a0c1a;
        public static final int community_member_manager_tag1 = 0x7f0a0c1b;
        public static final int community_member_manager_tag2 = 0x7f0a0c1c;
        public static final int conStellView = 0x7f0a0c1d;
        public static final int conTopView = 0x7f0a0c1e;
        public static final int con_create = 0x7f0a0c1f;
        public static final int con_create_content = 0x7f0a0c20;
        public static final int con_create_tips = 0x7f0a0c21;
        public static final int con_create_title = 0x7f0a0c22;
        public static final int con_delete_title = 0x7f0a0c23;
        public static final int con_detailView = 0x7f0a0c24;
        public static final int con_detail_CommentView = 0x7f0a0c25;
        public static final int con_detail_comment = 0x7f0a0c26;
        public static final int con_detail_content = 0x7f0a0c27;
        public static final int con_detail_from = 0x7f0a0c28;
        public static final int con_detail_from2 = 0x7f0a0c29;
        public static final int con_detail_head1 = 0x7f0a0c2a;
        public static final int contacts = 0x7f0a0c2b;
        public static final int cz_match_detail_address = 0x7f0a0c2c;
        public static final int cz_match_detail_creater_age = 0x7f0a0c2d;
        public static final int cz_match_detail_creater_name = 0x7f0a0c2e;
        public static final int cz_match_detail_creater_phone = 0x7f0a0c2f;
        public static final int cz_match_detail_draw = 0x7f0a0c30;
        public static final int cz_match_detail_draw_more = 0x7f0a0c31;
        public static final int cz_match_detail_equity = 0x7f0a0c32;
        public static final int cz_match_detail_equity_more = 0x7f0a0c33;
        public static final int cz_match_detail_list_head1 = 0x7f0a0c34;
        public static final int cz_match_detail_list_head2 = 0x7f0a0c35;
        public static final int cz_match_detail_list_head3 = 0x7f0a0c36;
        public static final int cz_match_detail_list_more = 0x7f0a0c37;
        public static final int cz_match_detail_list_name1 = 0x7f0a0c38;
        public static final int cz_match_detail_list_name2 = 0x7f0a0c39;
        public static final int cz_match_detail_list_name3 = 0x7f0a0c3a;
        public static final int cz_match_detail_list_praise1 = 0x7f0a0c3b;
        public static final int cz_match_detail_list_praise2 = 0x7f0a0c3c;
        public static final int cz_match_detail_list_praise3 = 0x7f0a0c3d;
        public static final int cz_match_detail_list_view1 = 0x7f0a0c3e;
        public static final int cz_match_detail_list_view2 = 0x7f0a0c3f;
        public static final int cz_match_detail_list_view3 = 0x7f0a0c40;
        public static final int cz_match_detail_member_count = 0x7f0a0c41;
        public static final int cz_match_detail_member_head1 = 0x7f0a0c42;
        public static final int cz_match_detail_member_head2 = 0x7f0a0c43;
        public static final int cz_match_detail_member_head3 = 0x7f0a0c44;
        public static final int cz_match_detail_member_headView1 = 0x7f0a0c45;
        public static final int cz_match_detail_member_headView2 = 0x7f0a0c46;
        public static final int cz_match_detail_member_headView3 = 0x7f0a0c47;
        public static final int cz_match_detail_member_more = 0x7f0a0c48;
        public static final int cz_match_detail_member_name1 = 0x7f0a0c49;
        public static final int cz_match_detail_member_name2 = 0x7f0a0c4a;
        public static final int cz_match_detail_member_name3 = 0x7f0a0c4b;
        public static final int cz_match_detail_money = 0x7f0a0c4c;
        public static final int cz_match_detail_personal = 0x7f0a0c4d;
        public static final int cz_match_detail_schedule = 0x7f0a0c4e;
        public static final int cz_match_detail_schedule_more = 0x7f0a0c4f;
        public static final int cz_match_detail_score = 0x7f0a0c50;
        public static final int cz_match_detail_score_more = 0x7f0a0c51;
        public static final int cz_match_detail_state1 = 0x7f0a0c52;
        public static final int cz_match_detail_state2 = 0x7f0a0c53;
        public static final int cz_match_detail_time = 0x7f0a0c54;
        public static final int cz_match_detail_titleImage = 0x7f0a0c55;
        public static final int cz_match_detail_video = 0x7f0a0c56;
        public static final int cz_match_detail_video_more = 0x7f0a0c57;
        public static final int cz_match_detail_volunteers = 0x7f0a0c58;
        public static final int delete2 = 0x7f0a0c59;
        public static final int generic_title = 0x7f0a0c5a;
        public static final int generic_title_name = 0x7f0a0c5b;
        public static final int group = 0x7f0a0c5c;
        public static final int group_chat_manage_accept_group_broadcast = 0x7f0a0c5d;
        public static final int group_chat_manage_chat_on_top = 0x7f0a0c5e;
        public static final int group_chat_manage_group_manager_name = 0x7f0a0c5f;
        public static final int group_chat_manage_menbers_headicon = 0x7f0a0c60;
        public static final int group_chat_manage_message_notification = 0x7f0a0c61;
        public static final int group_chat_manage_nameRL = 0x7f0a0c62;
        public static final int group_chat_manage_reportRL = 0x7f0a0c63;
        public static final int group_chat_manage_shielding_msg = 0x7f0a0c64;
        public static final int group_live_invitation_frame = 0x7f0a0c65;
        public static final int group_live_invitation_nextbtn = 0x7f0a0c66;
        public static final int group_manage_group_live = 0x7f0a0c67;
        public static final int group_manage_member_gag = 0x7f0a0c68;
        public static final int group_manage_member_headicon = 0x7f0a0c69;
        public static final int group_manage_member_name = 0x7f0a0c6a;
        public static final int group_master_manageLY = 0x7f0a0c6b;
        public static final int hd_chatview = 0x7f0a0c6c;
        public static final int hd_group_content = 0x7f0a0c6d;
        public static final int hd_group_headicon = 0x7f0a0c6e;
        public static final int hd_group_name = 0x7f0a0c6f;
        public static final int hd_group_rec = 0x7f0a0c70;
        public static final int hd_recent_content = 0x7f0a0c71;
        public static final int hd_recent_date = 0x7f0a0c72;
        public static final int hd_recent_headicon = 0x7f0a0c73;
        public static final int hd_recent_msg_point = 0x7f0a0c74;
        public static final int hd_recent_name = 0x7f0a0c75;
        public static final int hd_search = 0x7f0a0c76;
        public static final int hd_search_content = 0x7f0a0c77;
        public static final int hd_search_edit = 0x7f0a0c78;
        public static final int hd_search_from = 0x7f0a0c79;
        public static final int hd_search_headicon = 0x7f0a0c7a;
        public static final int hd_search_list = 0x7f0a0c7b;
        public static final int hd_search_name = 0x7f0a0c7c;
        public static final int history_backward_btn = 0x7f0a0c7d;
        public static final int history_delete_btn = 0x7f0a0c7e;
        public static final int history_forward_btn = 0x7f0a0c7f;
        public static final int history_frist_btn = 0x7f0a0c80;
        public static final int history_last_btn = 0x7f0a0c81;
        public static final int history_page = 0x7f0a0c82;
        public static final int hui_dong_split_line = 0x7f0a0c83;
        public static final int ip_phone_friend_headicon = 0x7f0a0c84;
        public static final int ip_phone_friend_name = 0x7f0a0c85;
        public static final int ip_phone_hands_free = 0x7f0a0c86;
        public static final int ip_phone_nocation_textview = 0x7f0a0c87;
        public static final int ip_phone_nocation_timeclock = 0x7f0a0c88;
        public static final int ip_phone_receiver_answer = 0x7f0a0c89;
        public static final int ip_phone_receiver_blocking = 0x7f0a0c8a;
        public static final int ip_phone_sender_linearlayout = 0x7f0a0c8b;
        public static final int ip_phone_sender_operation = 0x7f0a0c8c;
        public static final int ip_phone_turn_off_microphone = 0x7f0a0c8d;
        public static final int item_mood_select_img = 0x7f0a0c8e;
        public static final int item_mood_select_text = 0x7f0a0c8f;
        public static final int item_my_order_form_amount = 0x7f0a0c90;
        public static final int item_my_order_form_btn1 = 0x7f0a0c91;
        public static final int item_my_order_form_btn2 = 0x7f0a0c92;
        public static final int item_my_order_form_count = 0x7f0a0c93;
        public static final int item_my_order_form_name = 0x7f0a0c94;
        public static final int item_my_order_form_payed_price = 0x7f0a0c95;
        public static final int item_my_order_form_price = 0x7f0a0c96;
        public static final int item_my_order_forn_content = 0x7f0a0c97;
        public static final int item_my_order_title_icon = 0x7f0a0c98;
        public static final int item_my_order_title_listview = 0x7f0a0c99;
        public static final int item_my_order_title_name = 0x7f0a0c9a;
        public static final int item_my_order_title_name_icon = 0x7f0a0c9b;
        public static final int item_my_order_title_state = 0x7f0a0c9c;
        public static final int item_order_form_icon = 0x7f0a0c9d;
        public static final int item_recharge_name = 0x7f0a0c9e;
        public static final int item_recharge_select = 0x7f0a0c9f;
        public static final int item_recharge_tip = 0x7f0a0ca0;
        public static final int item_record_amount = 0x7f0a0ca1;
        public static final int item_record_date = 0x7f0a0ca2;
        public static final int item_record_name = 0x7f0a0ca3;
        public static final int item_search_clear = 0x7f0a0ca4;
        public static final int item_search_clearView = 0x7f0a0ca5;
        public static final int item_search_name = 0x7f0a0ca6;
        public static final int item_select_bankcard_img = 0x7f0a0ca7;
        public static final int item_select_bankcard_name = 0x7f0a0ca8;
        public static final int item_select_bankcard_number = 0x7f0a0ca9;
        public static final int item_sim_reas_price = 0x7f0a0caa;
        public static final int item_sim_reas_select = 0x7f0a0cab;
        public static final int item_sim_reas_time = 0x7f0a0cac;
        public static final int item_sim_reas_view = 0x7f0a0cad;
        public static final int item_ticket_buy = 0x7f0a0cae;
        public static final int item_ticket_name = 0x7f0a0caf;
        public static final int item_ticket_newPrice = 0x7f0a0cb0;
        public static final int item_ticket_oldPrice = 0x7f0a0cb1;
        public static final int item_ticket_time = 0x7f0a0cb2;
        public static final int item_trainClass_address = 0x7f0a0cb3;
        public static final int item_trainClass_class = 0x7f0a0cb4;
        public static final int item_trainClass_coach = 0x7f0a0cb5;
        public static final int item_trainClass_stage = 0x7f0a0cb6;
        public static final int item_venues_address = 0x7f0a0cb7;
        public static final int item_venues_card_balance = 0x7f0a0cb8;
        public static final int item_venues_card_name = 0x7f0a0cb9;
        public static final int item_venues_card_new_price = 0x7f0a0cba;
        public static final int item_venues_card_old_price = 0x7f0a0cbb;
        public static final int item_venues_card_pic = 0x7f0a0cbc;
        public static final int item_venues_card_record = 0x7f0a0cbd;
        public static final int item_venues_card_time = 0x7f0a0cbe;
        public static final int item_venues_card_use = 0x7f0a0cbf;
        public static final int item_venues_card_view = 0x7f0a0cc0;
        public static final int item_venues_current_price = 0x7f0a0cc1;
        public static final int item_venues_distance = 0x7f0a0cc2;
        public static final int item_venues_name = 0x7f0a0cc3;
        public static final int item_venues_newact_num = 0x7f0a0cc4;
        public static final int item_venues_order_name = 0x7f0a0cc5;
        public static final int item_venues_order_number = 0x7f0a0cc6;
        public static final int item_venues_order_price = 0x7f0a0cc7;
        public static final int item_venues_order_total_price = 0x7f0a0cc8;
        public static final int item_venues_order_view1 = 0x7f0a0cc9;
        public static final int item_venues_order_view2 = 0x7f0a0cca;
        public static final int item_venues_order_view3 = 0x7f0a0ccb;
        public static final int item_venues_order_view5 = 0x7f0a0ccc;
        public static final int item_venues_original_price = 0x7f0a0ccd;
        public static final int item_venues_pic = 0x7f0a0cce;
        public static final int item_venues_type = 0x7f0a0ccf;
        public static final int iv_area_city_share2 = 0x7f0a0cd0;
        public static final int iv_area_persion1 = 0x7f0a0cd1;
        public static final int iv_area_persion11 = 0x7f0a0cd2;
        public static final int iv_area_persion12 = 0x7f0a0cd3;
        public static final int iv_area_persion13 = 0x7f0a0cd4;
        public static final int iv_area_persion2 = 0x7f0a0cd5;
        public static final int iv_area_persion3 = 0x7f0a0cd6;
        public static final int iv_area_share = 0x7f0a0cd7;
        public static final int iv_back = 0x7f0a0cd8;
        public static final int iv_go_back = 0x7f0a0cd9;
        public static final int iv_goback = 0x7f0a0cda;
        public static final int iv_gps_cycling = 0x7f0a0cdb;
        public static final int iv_gps_drive = 0x7f0a0cdc;
        public static final int iv_gps_level = 0x7f0a0cdd;
        public static final int iv_gps_run = 0x7f0a0cde;
        public static final int iv_gps_walk = 0x7f0a0cdf;
        public static final int iv_lock_screen = 0x7f0a0ce0;
        public static final int iv_myposition = 0x7f0a0ce1;
        public static final int iv_next_song = 0x7f0a0ce2;
        public static final int iv_persion1 = 0x7f0a0ce3;
        public static final int iv_persion11 = 0x7f0a0ce4;
        public static final int iv_persion12 = 0x7f0a0ce5;
        public static final int iv_persion13 = 0x7f0a0ce6;
        public static final int iv_persion2 = 0x7f0a0ce7;
        public static final int iv_persion3 = 0x7f0a0ce8;
        public static final int iv_pre_song = 0x7f0a0ce9;
        public static final int iv_rank_area_city1 = 0x7f0a0cea;
        public static final int iv_rank_area_city2 = 0x7f0a0ceb;
        public static final int iv_rank_area_city3 = 0x7f0a0cec;
        public static final int iv_rank_area_km1 = 0x7f0a0ced;
        public static final int iv_rank_area_km2 = 0x7f0a0cee;
        public static final int iv_rank_area_km3 = 0x7f0a0cef;
        public static final int iv_share = 0x7f0a0cf0;
        public static final int iv_share2 = 0x7f0a0cf1;
        public static final int iv_share3 = 0x7f0a0cf2;
        public static final int iv_share_image = 0x7f0a0cf3;
        public static final int iv_show_map_line = 0x7f0a0cf4;
        public static final int iv_sporttype = 0x7f0a0cf5;
        public static final int iv_start_camera = 0x7f0a0cf6;
        public static final int iv_start_help = 0x7f0a0cf7;
        public static final int iv_start_music = 0x7f0a0cf8;
        public static final int iv_start_pause_song = 0x7f0a0cf9;
        public static final int iv_start_wrong_position = 0x7f0a0cfa;
        public static final int jazzy_pager = 0x7f0a0cfb;
        public static final int jianyin_bg = 0x7f0a0cfc;
        public static final int jianyin_icon = 0x7f0a0cfd;
        public static final int jiao1 = 0x7f0a0cfe;
        public static final int jiao2 = 0x7f0a0cff;
        public static final int jiao3 = 0x7f0a0d00;
        public static final int jiao4 = 0x7f0a0d01;
        public static final int jixusaoma = 0x7f0a0d02;
        public static final int join_club__content = 0x7f0a0d03;
        public static final int join_club_cancel = 0x7f0a0d04;
        public static final int join_club_dialog = 0x7f0a0d05;
        public static final int join_club_line = 0x7f0a0d06;
        public static final int join_club_ok = 0x7f0a0d07;
        public static final int join_club_scroll = 0x7f0a0d08;
        public static final int join_club_title = 0x7f0a0d09;
        public static final int join_club_titleView = 0x7f0a0d0a;
        public static final int join_sport_club_join = 0x7f0a0d0b;
        public static final int key = 0x7f0a0d0c;
        public static final int km_layout = 0x7f0a0d0d;
        public static final int km_view = 0x7f0a0d0e;
        public static final int label = 0x7f0a0d0f;
        public static final int labels = 0x7f0a0d10;
        public static final int later = 0x7f0a0d11;
        public static final int layout = 0x7f0a0d12;
        public static final int layout_head = 0x7f0a0d13;
        public static final int leftButton = 0x7f0a0d14;
        public static final int level = 0x7f0a0d15;
        public static final int line = 0x7f0a0d16;
        public static final int line_1 = 0x7f0a0d17;
        public static final int line_2 = 0x7f0a0d18;
        public static final int line_3 = 0x7f0a0d19;
        public static final int linearLayout1 = 0x7f0a0d1a;
        public static final int linkman_list = 0x7f0a0d1b;
        public static final int linkman_show_selected_title = 0x7f0a0d1c;
        public static final int linkman_side_bar = 0x7f0a0d1d;
        public static final int list = 0x7f0a0d1e;
        public static final int listView = 0x7f0a0d1f;
        public static final int listView_head = 0x7f0a0d20;
        public static final int listview = 0x7f0a0d21;
        public static final int listview_title = 0x7f0a0d22;
        public static final int live_authorize_apply = 0x7f0a0d23;
        public static final int live_authorize_friendname = 0x7f0a0d24;
        public static final int live_authorize_headicon = 0x7f0a0d25;
        public static final int live_authorize_members_listview = 0x7f0a0d26;
        public static final int liveroom_camera = 0x7f0a0d27;
        public static final int liveroom_gl_list = 0x7f0a0d28;
        public static final int liveroom_max = 0x7f0a0d29;
        public static final int liveroom_menubottom = 0x7f0a0d2a;
        public static final int liveroom_menutop = 0x7f0a0d2b;
        public static final int liveroom_min = 0x7f0a0d2c;
        public static final int liveroom_muneRL = 0x7f0a0d2d;
        public static final int liveroom_play = 0x7f0a0d2e;
        public static final int liveroom_pulldown_img = 0x7f0a0d2f;
        public static final int liveroom_sound = 0x7f0a0d30;
        public static final int liveroom_surface_camera = 0x7f0a0d31;
        public static final int liveroom_title = 0x7f0a0d32;
        public static final int liveroom_unread = 0x7f0a0d33;
        public static final int lk = 0x7f0a0d34;
        public static final int lk1 = 0x7f0a0d35;
        public static final int lk2 = 0x7f0a0d36;
        public static final int lk3 = 0x7f0a0d37;
        public static final int lk4 = 0x7f0a0d38;
        public static final int lkInfo = 0x7f0a0d39;
        public static final int lkTV = 0x7f0a0d3a;
        public static final int ll_anonymous = 0x7f0a0d3b;
        public static final int ll_area = 0x7f0a0d3c;
        public static final int ll_area_top = 0x7f0a0d3d;
        public static final int ll_club = 0x7f0a0d3e;
        public static final int ll_club_top = 0x7f0a0d3f;
        public static final int ll_dialog = 0x7f0a0d40;
        public static final int ll_dialog_appointments = 0x7f0a0d41;
        public static final int ll_dialog_badge = 0x7f0a0d42;
        public static final int ll_dialog_mood_select = 0x7f0a0d43;
        public static final int ll_dialog_pay_password = 0x7f0a0d44;
        public static final int ll_gps = 0x7f0a0d45;
        public static final int ll_imgs = 0x7f0a0d46;
        public static final int ll_invis = 0x7f0a0d47;
        public static final int ll_nation = 0x7f0a0d48;
        public static final int ll_nation_top = 0x7f0a0d49;
        public static final int ll_ok = 0x7f0a0d4a;
        public static final int ll_tab_view = 0x7f0a0d4b;
        public static final int ll_type = 0x7f0a0d4c;
        public static final int location = 0x7f0a0d4d;
        public static final int location_map = 0x7f0a0d4e;
        public static final int login = 0x7f0a0d4f;
        public static final int login_back = 0x7f0a0d50;
        public static final int login_btn = 0x7f0a0d51;
        public static final int login_name_edt = 0x7f0a0d52;
        public static final int login_pass_edt = 0x7f0a0d53;
        public static final int login_verification_code = 0x7f0a0d54;
        public static final int look1 = 0x7f0a0d55;
        public static final int look2 = 0x7f0a0d56;
        public static final int ltjlView = 0x7f0a0d57;
        public static final int lv = 0x7f0a0d58;
        public static final int lv_sportman = 0x7f0a0d59;
        public static final int mEditTextContent = 0x7f0a0d5a;
        public static final int mListView = 0x7f0a0d5b;
        public static final int mScrollView = 0x7f0a0d5c;
        public static final int mTextView = 0x7f0a0d5d;
        public static final int main_find_stop_step_count_text = 0x7f0a0d5e;
        public static final int main_find_stop_step_km_text = 0x7f0a0d5f;
        public static final int main_fragment_little_logo = 0x7f0a0d60;
        public static final int main_grid_item_img_one = 0x7f0a0d61;
        public static final int main_grid_item_img_three = 0x7f0a0d62;
        public static final int main_grid_item_img_two = 0x7f0a0d63;
        public static final int main_grid_item_layout = 0x7f0a0d64;
        public static final int main_grid_item_piccount = 0x7f0a0d65;
        public static final int main_grid_item_pinlun = 0x7f0a0d66;
        public static final int main_grid_item_title = 0x7f0a0d67;
        public static final int main_indicator_page = 0x7f0a0d68;
        public static final int main_list_item_layout = 0x7f0a0d69;
        public static final int main_tab_achievement = 0x7f0a0d6a;
        public static final int main_tab_group = 0x7f0a0d6b;
        public static final int main_tab_history = 0x7f0a0d6c;
        public static final int main_tab_rank = 0x7f0a0d6d;
        public static final int main_tab_step = 0x7f0a0d6e;
        public static final int man = 0x7f0a0d6f;
        public static final int map = 0x7f0a0d70;
        public static final int mapView = 0x7f0a0d71;
        public static final int map_bg = 0x7f0a0d72;
        public static final int map_btn = 0x7f0a0d73;
        public static final int maptype_title = 0x7f0a0d74;
        public static final int max_select = 0x7f0a0d75;
        public static final int meetBtn = 0x7f0a0d76;
        public static final int meet_sport_content = 0x7f0a0d77;
        public static final int meet_sport_head = 0x7f0a0d78;
        public static final int meet_sport_name = 0x7f0a0d79;
        public static final int meet_sport_state = 0x7f0a0d7a;
        public static final int meet_sport_type = 0x7f0a0d7b;
        public static final int meet_sport_type_image = 0x7f0a0d7c;
        public static final int message = 0x7f0a0d7d;
        public static final int messageTitle = 0x7f0a0d7e;
        public static final int messageTv = 0x7f0a0d7f;
        public static final int minute = 0x7f0a0d80;
        public static final int mobile = 0x7f0a0d81;
        public static final int month = 0x7f0a0d82;
        public static final int moodDetailView = 0x7f0a0d83;
        public static final int mood_create = 0x7f0a0d84;
        public static final int mood_create_anonymous = 0x7f0a0d85;
        public static final int mood_create_anonymous_head = 0x7f0a0d86;
        public static final int mood_create_anonymous_head_bg = 0x7f0a0d87;
        public static final int mood_create_bottonView = 0x7f0a0d88;
        public static final int mood_create_count = 0x7f0a0d89;
        public static final int mood_create_edt = 0x7f0a0d8a;
        public static final int mood_create_edtView = 0x7f0a0d8b;
        public static final int mood_create_icon = 0x7f0a0d8c;
        public static final int mood_detail_CommentView = 0x7f0a0d8d;
        public static final int mood_detail_age = 0x7f0a0d8e;
        public static final int mood_detail_comment = 0x7f0a0d8f;
        public static final int mood_detail_content = 0x7f0a0d90;
        public static final int mood_detail_distance = 0x7f0a0d91;
        public static final int mood_detail_from = 0x7f0a0d92;
        public static final int mood_detail_head1 = 0x7f0a0d93;
        public static final int mood_detail_head2 = 0x7f0a0d94;
        public static final int mood_detail_head3 = 0x7f0a0d95;
        public static final int mood_detail_head4 = 0x7f0a0d96;
        public static final int mood_detail_head5 = 0x7f0a0d97;
        public static final int mood_detail_head6 = 0x7f0a0d98;
        public static final int mood_detail_head7 = 0x7f0a0d99;
        public static final int mood_detail_head8 = 0x7f0a0d9a;
        public static final int mood_detail_headBg1 = 0x7f0a0d9b;
        public static final int mood_detail_headBg2 = 0x7f0a0d9c;
        public static final int mood_detail_headBg3 = 0x7f0a0d9d;
        public static final int mood_detail_headBg4 = 0x7f0a0d9e;
        public static final int mood_detail_headBg5 = 0x7f0a0d9f;
        public static final int mood_detail_headBg6 = 0x7f0a0da0;
        public static final int mood_detail_head_more = 0x7f0a0da1;
        public static final int mood_detail_img = 0x7f0a0da2;
        public static final int mood_detail_like = 0x7f0a0da3;
        public static final int mood_detail_listView = 0x7f0a0da4;
        public static final int mood_detail_mEditTextContent = 0x7f0a0da5;
        public static final int mood_detail_name = 0x7f0a0da6;
        public static final int mood_detail_praise = 0x7f0a0da7;
        public static final int mood_detail_send = 0x7f0a0da8;
        public static final int mood_detail_time = 0x7f0a0da9;
        public static final int mood_detail_top_head = 0x7f0a0daa;
        public static final int mood_hot = 0x7f0a0dab;
        public static final int mood_hot_img = 0x7f0a0dac;
        public static final int mood_listView = 0x7f0a0dad;
        public static final int mood_my = 0x7f0a0dae;
        public static final int mood_my_img = 0x7f0a0daf;
        public static final int mood_name = 0x7f0a0db0;
        public static final int mood_near = 0x7f0a0db1;
        public static final int mood_near_img = 0x7f0a0db2;
        public static final int mood_new = 0x7f0a0db3;
        public static final int mood_new_img = 0x7f0a0db4;
        public static final int mood_report_count = 0x7f0a0db5;
        public static final int mood_report_edt = 0x7f0a0db6;
        public static final int mood_report_edtView = 0x7f0a0db7;
        public static final int mood_report_listview = 0x7f0a0db8;
        public static final int mood_select_bg = 0x7f0a0db9;
        public static final int mood_select_gridView = 0x7f0a0dba;
        public static final int mood_share_qq = 0x7f0a0dbb;
        public static final int mood_share_sina = 0x7f0a0dbc;
        public static final int mood_share_txt = 0x7f0a0dbd;
        public static final int mood_share_view = 0x7f0a0dbe;
        public static final int mood_share_wechat = 0x7f0a0dbf;
        public static final int mood_share_wechat_memonts = 0x7f0a0dc0;
        public static final int mood_title_view = 0x7f0a0dc1;
        public static final int more = 0x7f0a0dc2;
        public static final int moreset_img = 0x7f0a0dc3;
        public static final int moreset_title = 0x7f0a0dc4;
        public static final int msg = 0x7f0a0dc5;
        public static final int music = 0x7f0a0dc6;
        public static final int musicView = 0x7f0a0dc7;
        public static final int my2_bank_card = 0x7f0a0dc8;
        public static final int my2_card = 0x7f0a0dc9;
        public static final int my2_club = 0x7f0a0dca;
        public static final int my2_coach = 0x7f0a0dcb;
        public static final int my2_head = 0x7f0a0dcc;
        public static final int my2_name = 0x7f0a0dcd;
        public static final int my2_order = 0x7f0a0dce;
        public static final int my2_personal = 0x7f0a0dcf;
        public static final int my2_setting = 0x7f0a0dd0;
        public static final int my2_sport = 0x7f0a0dd1;
        public static final int my2_wallet = 0x7f0a0dd2;
        public static final int mySettingView = 0x7f0a0dd3;
        public static final int my_card_package_listView = 0x7f0a0dd4;
        public static final int my_club_View = 0x7f0a0dd5;
        public static final int my_club_icon = 0x7f0a0dd6;
        public static final int my_club_nothingView = 0x7f0a0dd7;
        public static final int my_club_text = 0x7f0a0dd8;
        public static final int my_coach_View = 0x7f0a0dd9;
        public static final int my_coach_icon = 0x7f0a0dda;
        public static final int my_coach_nothingView = 0x7f0a0ddb;
        public static final int my_coach_text = 0x7f0a0ddc;
        public static final int my_coach_text1 = 0x7f0a0ddd;
        public static final int my_coach_text2 = 0x7f0a0dde;
        public static final int my_coach_text3 = 0x7f0a0ddf;
        public static final int my_code = 0x7f0a0de0;
        public static final int my_item_view = 0x7f0a0de1;
        public static final int my_item_view_content = 0x7f0a0de2;
        public static final int my_item_view_img = 0x7f0a0de3;
        public static final int my_item_view_more = 0x7f0a0de4;
        public static final int my_item_view_name = 0x7f0a0de5;
        public static final int my_item_view_point = 0x7f0a0de6;
        public static final int my_order_form_all = 0x7f0a0de7;
        public static final int my_order_form_listView = 0x7f0a0de8;
        public static final int new_message_notification = 0x7f0a0de9;
        public static final int notify_dialog_agree = 0x7f0a0dea;
        public static final int notify_dialog_cancel = 0x7f0a0deb;
        public static final int notify_dialog_msg = 0x7f0a0dec;
        public static final int obdeno_group_permission_checking = 0x7f0a0ded;
        public static final int obdeno_group_permission_headicon = 0x7f0a0dee;
        public static final int obdeno_group_permission_headname = 0x7f0a0def;
        public static final int obdeno_other_list = 0x7f0a0df0;
        public static final int obdeno_view_pic_imagecontrol = 0x7f0a0df1;
        public static final int obdeno_view_pic_videoplay_img = 0x7f0a0df2;
        public static final int obdeno_view_pic_videoview = 0x7f0a0df3;
        public static final int piclibrary_frame = 0x7f0a0df4;
        public static final int pk_button = 0x7f0a0df5;
        public static final int recent_contacts = 0x7f0a0df6;
        public static final int rename_clear_btn = 0x7f0a0df7;
        public static final int rename_edit = 0x7f0a0df8;
        public static final int rename_view = 0x7f0a0df9;
        public static final int report_cbsq_img = 0x7f0a0dfa;
        public static final int report_cbsq_tv = 0x7f0a0dfb;
        public static final int report_edit_content = 0x7f0a0dfc;
        public static final int report_edit_size = 0x7f0a0dfd;
        public static final int report_ggsr_img = 0x7f0a0dfe;
        public static final int report_ggsr_tv = 0x7f0a0dff;
        public static final int report_wffz_img = 0x7f0a0e00;
        public static final int report_wffz_tv = 0x7f0a0e01;
        public static final int report_zpyy_img = 0x7f0a0e02;
        public static final int report_zpyy_tv = 0x7f0a0e03;
        public static final int screening_site_all = 0x7f0a0e04;
        public static final int screening_site_date = 0x7f0a0e05;
        public static final int screening_site_shinei = 0x7f0a0e06;
        public static final int screening_site_shiwai = 0x7f0a0e07;
        public static final int screening_site_timeView = 0x7f0a0e08;
        public static final int screening_sort1 = 0x7f0a0e09;
        public static final int screening_sort2 = 0x7f0a0e0a;
        public static final int screening_sort3 = 0x7f0a0e0b;
        public static final int screening_time1 = 0x7f0a0e0c;
        public static final int screening_time2 = 0x7f0a0e0d;
        public static final int screening_time3 = 0x7f0a0e0e;
        public static final int screening_time4 = 0x7f0a0e0f;
        public static final int screening_time5 = 0x7f0a0e10;
        public static final int search_caneral = 0x7f0a0e11;
        public static final int select = 0x7f0a0e12;
        public static final int selectSchoolRootView = 0x7f0a0e13;
        public static final int selectView = 0x7f0a0e14;
        public static final int select_bankcard_add = 0x7f0a0e15;
        public static final int select_bankcard_listview = 0x7f0a0e16;
        public static final int select_bystr = 0x7f0a0e17;
        public static final int select_icon = 0x7f0a0e18;
        public static final int selected = 0x7f0a0e19;
        public static final int selected_list = 0x7f0a0e1a;
        public static final int send = 0x7f0a0e1b;
        public static final int send_pic_dialog_line1 = 0x7f0a0e1c;
        public static final int send_pic_dialog_line2 = 0x7f0a0e1d;
        public static final int set = 0x7f0a0e1e;
        public static final int set1 = 0x7f0a0e1f;
        public static final int set2 = 0x7f0a0e20;
        public static final int set3 = 0x7f0a0e21;
        public static final int set4 = 0x7f0a0e22;
        public static final int setHead = 0x7f0a0e23;
        public static final int setting = 0x7f0a0e24;
        public static final int sex = 0x7f0a0e25;
        public static final int sex1 = 0x7f0a0e26;
        public static final int sex2 = 0x7f0a0e27;
        public static final int sex3 = 0x7f0a0e28;
        public static final int sex4 = 0x7f0a0e29;
        public static final int sex5 = 0x7f0a0e2a;
        public static final int sexUalityView = 0x7f0a0e2b;
        public static final int sexView = 0x7f0a0e2c;
        public static final int sf_dialog_img = 0x7f0a0e2d;
        public static final int sf_dialog_text = 0x7f0a0e2e;
        public static final int sf_popularity_TitleBackBtn = 0x7f0a0e2f;
        public static final int sf_rl_photo_show_bottom = 0x7f0a0e30;
        public static final int sf_rl_photo_show_head = 0x7f0a0e31;
        public static final int sf_timepicker_cancle = 0x7f0a0e32;
        public static final int sf_timepicker_sure = 0x7f0a0e33;
        public static final int share = 0x7f0a0e34;
        public static final int share_addAchievement = 0x7f0a0e35;
        public static final int share_addFriend = 0x7f0a0e36;
        public static final int share_qq = 0x7f0a0e37;
        public static final int share_renren = 0x7f0a0e38;
        public static final int share_sina = 0x7f0a0e39;
        public static final int share_text1 = 0x7f0a0e3a;
        public static final int share_text2 = 0x7f0a0e3b;
        public static final int share_weixin = 0x7f0a0e3c;
        public static final int shielding_contact = 0x7f0a0e3d;
        public static final int shoushi = 0x7f0a0e3e;
        public static final int shoushi_text = 0x7f0a0e3f;
        public static final int showDate = 0x7f0a0e40;
        public static final int showDescription = 0x7f0a0e41;
        public static final int showName = 0x7f0a0e42;
        public static final int showTime = 0x7f0a0e43;
        public static final int show_date = 0x7f0a0e44;
        public static final int show_mood_content = 0x7f0a0e45;
        public static final int show_mood_img = 0x7f0a0e46;
        public static final int show_more_discuss = 0x7f0a0e47;
        public static final int show_more_topic = 0x7f0a0e48;
        public static final int show_sport__dialog = 0x7f0a0e49;
        public static final int show_sport_content = 0x7f0a0e4a;
        public static final int show_sport_ok = 0x7f0a0e4b;
        public static final int side_bar = 0x7f0a0e4c;
        public static final int side_bar_show_selected_title = 0x7f0a0e4d;
        public static final int sidrbar = 0x7f0a0e4e;
        public static final int sign = 0x7f0a0e4f;
        public static final int signBoard_button = 0x7f0a0e50;
        public static final int signBoard_img = 0x7f0a0e51;
        public static final int signBoard_name = 0x7f0a0e52;
        public static final int signBoard_school_name = 0x7f0a0e53;
        public static final int signBoard_view = 0x7f0a0e54;
        public static final int signStatus = 0x7f0a0e55;
        public static final int signature = 0x7f0a0e56;
        public static final int silhouette = 0x7f0a0e57;
        public static final int silhouetteView = 0x7f0a0e58;
        public static final int sina = 0x7f0a0e59;
        public static final int site_gridView = 0x7f0a0e5a;
        public static final int site_icon = 0x7f0a0e5b;
        public static final int site_name = 0x7f0a0e5c;
        public static final int sl = 0x7f0a0e5d;
        public static final int smallpicPath = 0x7f0a0e5e;
        public static final int sportAddres = 0x7f0a0e5f;
        public static final int sportAddress = 0x7f0a0e60;
        public static final int sportCount = 0x7f0a0e61;
        public static final int sportCreater = 0x7f0a0e62;
        public static final int sportDescription = 0x7f0a0e63;
        public static final int sportDetailView = 0x7f0a0e64;
        public static final int sportEnd = 0x7f0a0e65;
        public static final int sportIcon = 0x7f0a0e66;
        public static final int sportImage = 0x7f0a0e67;
        public static final int sportIsExamine = 0x7f0a0e68;
        public static final int sportJoinerAndDis = 0x7f0a0e69;
        public static final int sportLook = 0x7f0a0e6a;
        public static final int sportName = 0x7f0a0e6b;
        public static final int sportPerCost = 0x7f0a0e6c;
        public static final int sportPrice = 0x7f0a0e6d;
        public static final int sportStart = 0x7f0a0e6e;
        public static final int sportState = 0x7f0a0e6f;
        public static final int sportStatu = 0x7f0a0e70;
        public static final int sportTime = 0x7f0a0e71;
        public static final int sportTime2 = 0x7f0a0e72;
        public static final int sportTitle = 0x7f0a0e73;
        public static final int sportType = 0x7f0a0e74;
        public static final int sportView = 0x7f0a0e75;
        public static final int sport_create_create = 0x7f0a0e76;
        public static final int sport_create_img1 = 0x7f0a0e77;
        public static final int sport_create_img2 = 0x7f0a0e78;
        public static final int sport_create_img3 = 0x7f0a0e79;
        public static final int sport_create_img4 = 0x7f0a0e7a;
        public static final int sport_detail_ablumCount = 0x7f0a0e7b;
        public static final int sport_detail_address = 0x7f0a0e7c;
        public static final int sport_detail_comView = 0x7f0a0e7d;
        public static final int sport_detail_createName = 0x7f0a0e7e;
        public static final int sport_detail_createSex = 0x7f0a0e7f;
        public static final int sport_detail_edt = 0x7f0a0e80;
        public static final int sport_detail_head = 0x7f0a0e81;
        public static final int sport_detail_headbg = 0x7f0a0e82;
        public static final int sport_detail_introducts = 0x7f0a0e83;
        public static final int sport_detail_join = 0x7f0a0e84;
        public static final int sport_detail_joinView = 0x7f0a0e85;
        public static final int sport_detail_joinedView = 0x7f0a0e86;
        public static final int sport_detail_listView = 0x7f0a0e87;
        public static final int sport_detail_memberCount = 0x7f0a0e88;
        public static final int sport_detail_money = 0x7f0a0e89;
        public static final int sport_detail_moreIntroduce = 0x7f0a0e8a;
        public static final int sport_detail_name = 0x7f0a0e8b;
        public static final int sport_detail_pic1 = 0x7f0a0e8c;
        public static final int sport_detail_pic2 = 0x7f0a0e8d;
        public static final int sport_detail_pic3 = 0x7f0a0e8e;
        public static final int sport_detail_picMore = 0x7f0a0e8f;
        public static final int sport_detail_send = 0x7f0a0e90;
        public static final int sport_detail_state = 0x7f0a0e91;
        public static final int sport_detail_time = 0x7f0a0e92;
        public static final int sport_detail_type = 0x7f0a0e93;
        public static final int star = 0x7f0a0e94;
        public static final int start = 0x7f0a0e95;
        public static final int startShare = 0x7f0a0e96;
        public static final int start_time = 0x7f0a0e97;
        public static final int startrun = 0x7f0a0e98;
        public static final int stepSettingView1 = 0x7f0a0e99;
        public static final int stepSettingView2 = 0x7f0a0e9a;
        public static final int stepSettingView3 = 0x7f0a0e9b;
        public static final int stepShareView = 0x7f0a0e9c;
        public static final int stepView1 = 0x7f0a0e9d;
        public static final int stepView2 = 0x7f0a0e9e;
        public static final int stepVoiceView1 = 0x7f0a0e9f;
        public static final int stepVoiceView2 = 0x7f0a0ea0;
        public static final int stepVoiceView3 = 0x7f0a0ea1;
        public static final int stepVoiceView4 = 0x7f0a0ea2;
        public static final int stepVoiceView5 = 0x7f0a0ea3;
        public static final int stepVoiceView6 = 0x7f0a0ea4;
        public static final int step_Voice_img1 = 0x7f0a0ea5;
        public static final int step_Voice_img2 = 0x7f0a0ea6;
        public static final int step_Voice_img3 = 0x7f0a0ea7;
        public static final int step_Voice_img4 = 0x7f0a0ea8;
        public static final int step_Voice_img5 = 0x7f0a0ea9;
        public static final int step_Voice_img6 = 0x7f0a0eaa;
        public static final int step_camera = 0x7f0a0eab;
        public static final int step_count = 0x7f0a0eac;
        public static final int step_friendFace1 = 0x7f0a0ead;
        public static final int step_friendFace2 = 0x7f0a0eae;
        public static final int step_friendFace3 = 0x7f0a0eaf;
        public static final int step_friendFace4 = 0x7f0a0eb0;
        public static final int step_friendFace5 = 0x7f0a0eb1;
        public static final int step_friendFace6 = 0x7f0a0eb2;
        public static final int step_friendFace7 = 0x7f0a0eb3;
        public static final int step_friendFace8 = 0x7f0a0eb4;
        public static final int step_friendView1 = 0x7f0a0eb5;
        public static final int step_friendView2 = 0x7f0a0eb6;
        public static final int step_km = 0x7f0a0eb7;
        public static final int step_kmCount = 0x7f0a0eb8;
        public static final int step_lock = 0x7f0a0eb9;
        public static final int step_map = 0x7f0a0eba;
        public static final int step_music_before = 0x7f0a0ebb;
        public static final int step_music_menu = 0x7f0a0ebc;
        public static final int step_music_next = 0x7f0a0ebd;
        public static final int step_music_play = 0x7f0a0ebe;
        public static final int step_pace = 0x7f0a0ebf;
        public static final int step_pace_icon = 0x7f0a0ec0;
        public static final int step_ranking = 0x7f0a0ec1;
        public static final int step_restart = 0x7f0a0ec2;
        public static final int step_setting_line = 0x7f0a0ec3;
        public static final int step_setting_slide1 = 0x7f0a0ec4;
        public static final int step_setting_slide2 = 0x7f0a0ec5;
        public static final int step_setting_text = 0x7f0a0ec6;
        public static final int step_share_dialog = 0x7f0a0ec7;
        public static final int step_stop = 0x7f0a0ec8;
        public static final int step_stop1 = 0x7f0a0ec9;
        public static final int step_stop2 = 0x7f0a0eca;
        public static final int step_stopView = 0x7f0a0ecb;
        public static final int step_time = 0x7f0a0ecc;
        public static final int step_time_icon = 0x7f0a0ecd;
        public static final int step_voice_dialog = 0x7f0a0ece;
        public static final int step_zan = 0x7f0a0ecf;
        public static final int stop_btn = 0x7f0a0ed0;
        public static final int stranger_listview = 0x7f0a0ed1;
        public static final int subject = 0x7f0a0ed2;
        public static final int submit = 0x7f0a0ed3;
        public static final int submit_btn = 0x7f0a0ed4;
        public static final int success_pay_dingdan = 0x7f0a0ed5;
        public static final int success_pay_line = 0x7f0a0ed6;
        public static final int success_pay_pinchang = 0x7f0a0ed7;
        public static final int success_pay_tips = 0x7f0a0ed8;
        public static final int success_pay_txt = 0x7f0a0ed9;
        public static final int supermanView = 0x7f0a0eda;
        public static final int synchToHotOrNot = 0x7f0a0edb;
        public static final int sys = 0x7f0a0edc;
        public static final int systemItemView = 0x7f0a0edd;
        public static final int tag = 0x7f0a0ede;
        public static final int tagView = 0x7f0a0edf;
        public static final int taskName1 = 0x7f0a0ee0;
        public static final int taskName2 = 0x7f0a0ee1;
        public static final int taskName3 = 0x7f0a0ee2;
        public static final int task_list = 0x7f0a0ee3;
        public static final int task_name = 0x7f0a0ee4;
        public static final int tbView = 0x7f0a0ee5;
        public static final int tel = 0x7f0a0ee6;
        public static final int tempImageView = 0x7f0a0ee7;
        public static final int temp_chat_bat_activity_edit_text = 0x7f0a0ee8;
        public static final int temp_chat_bat_activity_expression = 0x7f0a0ee9;
        public static final int temp_chat_bat_activity_next = 0x7f0a0eea;
        public static final int temp_chat_bat_activity_voice_intercom = 0x7f0a0eeb;
        public static final int temp_chat_bat_activity_xListView = 0x7f0a0eec;
        public static final int temp_chat_bat_detail_content = 0x7f0a0eed;
        public static final int temp_chat_bat_detail_locationName = 0x7f0a0eee;
        public static final int temp_chat_bat_detail_noread = 0x7f0a0eef;
        public static final int temp_chat_bat_detail_pic_and_video = 0x7f0a0ef0;
        public static final int temp_chat_bat_detail_resetsend = 0x7f0a0ef1;
        public static final int temp_chat_bat_detail_time = 0x7f0a0ef2;
        public static final int temp_chat_bat_detail_userhead = 0x7f0a0ef3;
        public static final int temp_chat_bat_detail_video_play = 0x7f0a0ef4;
        public static final int temp_chat_bat_detail_voice_img = 0x7f0a0ef5;
        public static final int temp_chat_bat_detail_voice_ly = 0x7f0a0ef6;
        public static final int temp_chat_bat_detail_voice_text = 0x7f0a0ef7;
        public static final int temp_chat_bat_sendmsg = 0x7f0a0ef8;
        public static final int temp_chat_ly = 0x7f0a0ef9;
        public static final int text = 0x7f0a0efa;
        public static final int text1 = 0x7f0a0efb;
        public static final int text12 = 0x7f0a0efc;
        public static final int text2 = 0x7f0a0efd;
        public static final int text22 = 0x7f0a0efe;
        public static final int text3 = 0x7f0a0eff;
        public static final int text32 = 0x7f0a0f00;
        public static final int text4 = 0x7f0a0f01;
        public static final int text5 = 0x7f0a0f02;
        public static final int text6 = 0x7f0a0f03;
        public static final int text7 = 0x7f0a0f04;
        public static final int text8 = 0x7f0a0f05;
        public static final int textButton = 0x7f0a0f06;
        public static final int textKey = 0x7f0a0f07;
        public static final int textValue = 0x7f0a0f08;
        public static final int textView = 0x7f0a0f09;
        public static final int text_layout = 0x7f0a0f0a;
        public static final int textview = 0x7f0a0f0b;
        public static final int tie_phone_community = 0x7f0a0f0c;
        public static final int tie_phone_edt_pass = 0x7f0a0f0d;
        public static final int tie_phone_edt_phone = 0x7f0a0f0e;
        public static final int tie_phone_send = 0x7f0a0f0f;
        public static final int time = 0x7f0a0f10;
        public static final int time1 = 0x7f0a0f11;
        public static final int time2 = 0x7f0a0f12;
        public static final int time3 = 0x7f0a0f13;
        public static final int time4 = 0x7f0a0f14;
        public static final int timeIcon = 0x7f0a0f15;
        public static final int timeRange = 0x7f0a0f16;
        public static final int timeTV = 0x7f0a0f17;
        public static final int timeValue = 0x7f0a0f18;
        public static final int time_period = 0x7f0a0f19;
        public static final int time_text = 0x7f0a0f1a;
        public static final int tip = 0x7f0a0f1b;
        public static final int title = 0x7f0a0f1c;
        public static final int titleButton = 0x7f0a0f1d;
        public static final int titleButton2 = 0x7f0a0f1e;
        public static final int title_bar = 0x7f0a0f1f;
        public static final int title_img = 0x7f0a0f20;
        public static final int titlebar = 0x7f0a0f21;
        public static final int tjdrd = 0x7f0a0f22;
        public static final int toView = 0x7f0a0f23;
        public static final int toZanViewActivity = 0x7f0a0f24;
        public static final int to_login = 0x7f0a0f25;
        public static final int to_visible_range_page = 0x7f0a0f26;
        public static final int top = 0x7f0a0f27;
        public static final int topBlock = 0x7f0a0f28;
        public static final int topView = 0x7f0a0f29;
        public static final int top_button = 0x7f0a0f2a;
        public static final int top_title = 0x7f0a0f2b;
        public static final int topic_image = 0x7f0a0f2c;
        public static final int topic_layout = 0x7f0a0f2d;
        public static final int topic_list = 0x7f0a0f2e;
        public static final int topic_name = 0x7f0a0f2f;
        public static final int totalCount = 0x7f0a0f30;
        public static final int total_number = 0x7f0a0f31;
        public static final int tpspView = 0x7f0a0f32;
        public static final int train_add_addTv = 0x7f0a0f33;
        public static final int train_add_addView = 0x7f0a0f34;
        public static final int train_add_claTv = 0x7f0a0f35;
        public static final int train_add_claView = 0x7f0a0f36;
        public static final int train_add_coachTv = 0x7f0a0f37;
        public static final int train_add_coachView = 0x7f0a0f38;
        public static final int train_add_stageTv = 0x7f0a0f39;
        public static final int train_add_stageView = 0x7f0a0f3a;
        public static final int train_add_timeTv = 0x7f0a0f3b;
        public static final int train_add_timeView = 0x7f0a0f3c;
        public static final int trainclass_listView = 0x7f0a0f3d;
        public static final int tt1 = 0x7f0a0f3e;
        public static final int tt2 = 0x7f0a0f3f;
        public static final int tv = 0x7f0a0f40;
        public static final int tv0 = 0x7f0a0f41;
        public static final int tv1 = 0x7f0a0f42;
        public static final int tv2 = 0x7f0a0f43;
        public static final int tv3 = 0x7f0a0f44;
        public static final int tv4 = 0x7f0a0f45;
        public static final int tv5 = 0x7f0a0f46;
        public static final int tv6 = 0x7f0a0f47;
        public static final int tvDate = 0x7f0a0f48;
        public static final int tvTime = 0x7f0a0f49;
        public static final int tv_Alarm = 0x7f0a0f4a;
        public static final int tv_No1user_name = 0x7f0a0f4b;
        public static final int tv_area = 0x7f0a0f4c;
        public static final int tv_area_city_comments = 0x7f0a0f4d;
        public static final int tv_area_city_top3_laber = 0x7f0a0f4e;
        public static final int tv_area_comment2s = 0x7f0a0f4f;
        public static final int tv_area_comments = 0x7f0a0f50;
        public static final int tv_area_name1 = 0x7f0a0f51;
        public static final int tv_area_name11 = 0x7f0a0f52;
        public static final int tv_area_name12 = 0x7f0a0f53;
        public static final int tv_area_name13 = 0x7f0a0f54;
        public static final int tv_area_name2 = 0x7f0a0f55;
        public static final int tv_area_name3 = 0x7f0a0f56;
        public static final int tv_area_no1_km = 0x7f0a0f57;
        public static final int tv_area_no1_name = 0x7f0a0f58;
        public static final int tv_area_no2_km = 0x7f0a0f59;
        public static final int tv_area_no2_name = 0x7f0a0f5a;
        public static final int tv_area_no3_km = 0x7f0a0f5b;
        public static final int tv_area_no3_name = 0x7f0a0f5c;
        public static final int tv_area_sport_persons_laber = 0x7f0a0f5d;
        public static final int tv_area_top = 0x7f0a0f5e;
        public static final int tv_avg_area_kms = 0x7f0a0f5f;
        public static final int tv_avg_area_kms_city = 0x7f0a0f60;
        public static final int tv_avg_kms = 0x7f0a0f61;
        public static final int tv_bindstate = 0x7f0a0f62;
        public static final int tv_cal = 0x7f0a0f63;
        public static final int tv_cancel_bt = 0x7f0a0f64;
        public static final int tv_club = 0x7f0a0f65;
        public static final int tv_club_name1 = 0x7f0a0f66;
        public static final int tv_club_name11 = 0x7f0a0f67;
        public static final int tv_club_name12 = 0x7f0a0f68;
        public static final int tv_club_name13 = 0x7f0a0f69;
        public static final int tv_club_name2 = 0x7f0a0f6a;
        public static final int tv_club_name3 = 0x7f0a0f6b;
        public static final int tv_club_no1_km = 0x7f0a0f6c;
        public static final int tv_club_no1_name = 0x7f0a0f6d;
        public static final int tv_club_no2_km = 0x7f0a0f6e;
        public static final int tv_club_no2_name = 0x7f0a0f6f;
        public static final int tv_club_no3_km = 0x7f0a0f70;
        public static final int tv_club_no3_name = 0x7f0a0f71;
        public static final int tv_club_persons_laber = 0x7f0a0f72;
        public static final int tv_club_sport_persons_laber = 0x7f0a0f73;
        public static final int tv_club_top = 0x7f0a0f74;
        public static final int tv_club_top3_laber = 0x7f0a0f75;
        public static final int tv_comment1s = 0x7f0a0f76;
        public static final int tv_comments = 0x7f0a0f77;
        public static final int tv_countdown = 0x7f0a0f78;
        public static final int tv_current_km = 0x7f0a0f79;
        public static final int tv_day_goal = 0x7f0a0f7a;
        public static final int tv_day_steps = 0x7f0a0f7b;
        public static final int tv_defeat_persent = 0x7f0a0f7c;
        public static final int tv_desc_food1 = 0x7f0a0f7d;
        public static final int tv_desc_food2 = 0x7f0a0f7e;
        public static final int tv_distance = 0x7f0a0f7f;
        public static final int tv_distance_desc = 0x7f0a0f80;
        public static final int tv_donotsave = 0x7f0a0f81;
        public static final int tv_dosave = 0x7f0a0f82;
        public static final int tv_doshare = 0x7f0a0f83;
        public static final int tv_finish = 0x7f0a0f84;
        public static final int tv_finishpersion = 0x7f0a0f85;
        public static final int tv_finishpersion_danwei = 0x7f0a0f86;
        public static final int tv_finishpersion_layout = 0x7f0a0f87;
        public static final int tv_hours = 0x7f0a0f88;
        public static final int tv_item_text = 0x7f0a0f89;
        public static final int tv_join_areas = 0x7f0a0f8a;
        public static final int tv_join_areas_city = 0x7f0a0f8b;
        public static final int upvote_button = 0x7f0a0f8c;
        public static final int user_image = 0x7f0a0f8d;
        public static final int user_title = 0x7f0a0f8e;
        public static final int video_phone_blocking = 0x7f0a0f8f;
        public static final int video_phone_friendinfo_friendname = 0x7f0a0f90;
        public static final int video_phone_friendinfo_ly = 0x7f0a0f91;
        public static final int video_phone_friendinfo_userhead = 0x7f0a0f92;
        public static final int video_phone_notice = 0x7f0a0f93;
        public static final int video_phone_receiver_ansewer = 0x7f0a0f94;
        public static final int video_phone_receiver_ly = 0x7f0a0f95;
        public static final int video_phone_shielding_sound = 0x7f0a0f96;
        public static final int video_phone_surfacevideo = 0x7f0a0f97;
        public static final int video_phone_switch_camera = 0x7f0a0f98;
        public static final int video_phone_switch_voice = 0x7f0a0f99;
        public static final int video_phone_talk_time = 0x7f0a0f9a;
        public static final int video_phone_turn_off_microphone = 0x7f0a0f9b;
        public static final int video_phone_turn_off_videophone = 0x7f0a0f9c;
        public static final int viewFilpper = 0x7f0a0f9d;
        public static final int watch_live_aply = 0x7f0a0f9e;
        public static final int watch_live_frame = 0x7f0a0f9f;
        public static final int watch_live_gourpchat = 0x7f0a0fa0;
        public static final int watch_live_seemenbers = 0x7f0a0fa1;
        public static final int watch_live_title = 0x7f0a0fa2;
        public static final int xdd = 0x7f0a0fa3;
        public static final int con_detail_listView=2131362244;
        public static final int con_detail_head2=2131362236;
        public static final int con_detail_head3=2131362237;
        public static final int con_detail_head4=2131362238;
        public static final int con_detail_head5=2131362239;
        public static final int con_detail_head6=2131362240;
        public static final int con_detail_head7=2131362241;
        public static final int con_detail_head_more=2131362242;
        public static final int con_detail_headView=2131362234;
        public static final int con_detail_img=2131362225;
        public static final int con_detail_mEditTextContent=2131362247;
        public static final int con_detail_name=2131362223;
        public static final int con_detail_praise=2131362232;
        public static final int con_detail_read=2131362230;
        public static final int con_detail_send=2131362245;
        public static final int con_detail_time=2131362229;
        public static final int con_detail_topLine=2131362233;
        public static final int con_detail_top_head=2131362221;
        public static final int con_detail_zan=2131362224;
        public static final int con_list=2131362212;
        public static final int conditionsName=2131364462;
        public static final int confirm=2131363069;
        public static final int confirm_password=2131362020;
        public static final int confirm_password_delete=2131362691;
        public static final int confirm_password_edt=2131362690;
        public static final int contact_list=2131363246;
        public static final int container=2131363026;
        public static final int container_to_group=2131363323;
        public static final int content=2131361919;
        public static final int content_container=2131363245;
        public static final int contentview=2131363449;
        public static final int continue_training=2131363138;
        public static final int continue_training_dialog=2131363144;
        public static final int control_hint=2131364175;
        public static final int control_layout=2131363002;
        public static final int cost=2131362776;
        public static final int count=2131363469;
        public static final int create=2131361956;
        public static final int createComment=2131364019;
        public static final int createDate=2131363596;
        public static final int createSport=2131362772;
        public static final int create_club=2131362052;
        public static final int creater=2131362775;
        public static final int crop_image=2131363076;
        public static final int cubein=2131361838;
        public static final int cubeout=2131361839;
        public static final int currentPosition=2131362348;
        public static final int current_count=2131364008;
        public static final int cxhqyzm=2131364260;
        public static final int cz_sport_show_detail_webview=2131362248;
        public static final int dampview=2131362873;
        public static final int dashboard=2131361833;
        public static final int data=2131364457;
        public static final int dataBack=2131364456;
        public static final int dataLast=2131364458;
        public static final int dataSW=2131364459;
        public static final int dataXW=2131364461;
        public static final int dataZW=2131364460;
        public static final int date=2131363721;
        public static final int dateBlock=2131362169;
        public static final int date_layout=2131364379;
        public static final int date_list=2131363014;
        public static final int date_more=2131363224;
        public static final int day=2131364224;
        public static final int decode=2131361797;
        public static final int decode_failed=2131361798;
        public static final int decode_succeeded=2131361799;
        public static final int defaultPosition=2131361876;
        public static final int del=2131364246;
        public static final int delImage=2131363163;
        public static final int delete=2131363189;
        public static final int deleteView=2131362682;
        public static final int delete_contact=2131364544;
        public static final int delete_conversation=2131364546;
        public static final int delete_message=2131364547;
        public static final int des=2131364011;
        public static final int dialog=2131362716;
        public static final int dialog_button_group=2131363129;
        public static final int dialog_content=2131363217;
        public static final int dialog_content_view=2131363128;
        public static final int dialog_divider=2131363126;
        public static final int dialog_exit_text1=2131363158;
        public static final int dialog_exit_text2=2131363159;
        public static final int dialog_head=2131363215;
        public static final int dialog_message=2131363127;
        public static final int dialog_message_layout=2131364352;
        public static final int dialog_name=2131363216;
        public static final int dialog_ok=2131363218;
        public static final int dialog_pay_cancel=2131363182;
        public static final int dialog_pay_edit=2131363174;
        public static final int dialog_pay_ok=2131363183;
        public static final int dialog_pay_tv1=2131363176;
        public static final int dialog_pay_tv2=2131363177;
        public static final int dialog_pay_tv3=2131363178;
        public static final int dialog_pay_tv4=2131363179;
        public static final int dialog_pay_tv5=2131363180;
        public static final int dialog_pay_tv6=2131363181;
        public static final int dialog_sex=2131363214;
        public static final int dialog_signView1=2131363193;
        public static final int dialog_signView2=2131363195;
        public static final int dialog_sign_btn=2131363197;
        public static final int dialog_sign_tips=2131363196;
        public static final int dialog_sign_titleImage=2131363194;
        public static final int dialog_split_v=2131363131;
        public static final int dialog_step_share_confirm=2131363200;
        public static final int dialog_step_share_icon=2131363199;
        public static final int dialog_step_share_share=2131363201;
        public static final int dialog_step_voice_bg=2131363203;
        public static final int dialog_step_voice_btn=2131363204;
        public static final int dialog_title=2131363125;
        public static final int disabled=2131361827;
        public static final int discuss_description=2131363783;
        public static final int discuss_image=2131363759;
        public static final int discuss_layout=2131363758;
        public static final int discuss_list=2131363762;
        public static final int discuss_name=2131363760;
        public static final int discu_gridView=2131362253;
        public static final int discu_listView=2131362252;
        public static final int distance=2131361969;
        public static final int divider=2131363552;
        public static final int download_file_progressBar=2131364351;
        public static final int download_file_progress_layout=2131364346;
        public static final int download_file_size=2131364349;
        public static final int download_file_tempsize=2131364348;
        public static final int downloud_progress_layout=2131364347;
        public static final int dtAddress=2131363836;
        public static final int dtContent=2131363835;
        public static final int dtDate=2131363834;
        public static final int dtTV=2131363831;
        public static final int dtView=2131363832;
        public static final int dynamicList=2131363444;
        public static final int dynamic_icon_1=2131363728;
        public static final int dynamic_icon_2=2131363731;
        public static final int dynamic_icon_3=2131363734;
        public static final int dynamic_icon_4=2131363737;
        public static final int dynamic_icon_5=2131363741;
        public static final int dynamic_icon_6=2131363744;
        public static final int dynamic_icon_7=2131363747;
        public static final int dynamic_icon_8=2131363750;
        public static final int dynamic_image_1=2131363729;
        public static final int dynamic_image_2=2131363732;
        public static final int dynamic_image_3=2131363735;
        public static final int dynamic_image_4=2131363738;
        public static final int dynamic_image_5=2131363742;
        public static final int dynamic_image_6=2131363745;
        public static final int dynamic_image_7=2131363748;
        public static final int dynamic_image_8=2131363751;
        public static final int dynamic_text_1=2131363730;
        public static final int dynamic_text_2=2131363733;
        public static final int dynamic_text_3=2131363736;
        public static final int dynamic_text_4=2131363739;
        public static final int dynamic_text_5=2131363743;
        public static final int dynamic_text_6=2131363746;
        public static final int dynamic_text_7=2131363749;
        public static final int dynamic_text_8=2131363752;
        public static final int edit=2131364206;
        public static final int editPhoto=2131363995;
        public static final int editText=2131363141;
        public static final int edit_group_introduction=2131363365;
        public static final int edit_group_name=2131363364;
        public static final int edit_note=2131363320;
        public static final int edittext=2131363326;
        public static final int edittext_layout=2131363294;
        public static final int edt_addsubview=2131362969;
        public static final int email_contanier=2131363345;
        public static final int emojicon=2131363249;
        public static final int emojicon_menu_container=2131363289;
        public static final int empty=2131361834;
        public static final int encode_failed=2131361800;
        public static final int encode_succeeded=2131361801;
        public static final int end_time=2131363465;
        public static final int esleButton=2131363818;
        public static final int etPrice=2131364363;
        public static final int et_input_nickname=2131363370;
        public static final int et_search_id=2131363376;
        public static final int et_sendmessage=2131363295;
        public static final int et_walk_name=2131364499;
        public static final int exit_btn=2131364025;
        public static final int extend_menu=2131363288;
        public static final int extend_menu_container=2131363287;
        public static final int fanhuishouye=2131364044;
        public static final int fenguan1=2131362883;
        public static final int fenguan2=2131362887;
        public static final int fenguan3=2131362891;
        public static final int fightLowPrice=2131364398;
        public static final int fightNum=2131364356;
        public static final int fightVenues=2131364455;
        public static final int fightVenuesBlock=2131364395;
        public static final int fightVenuesNum=2131364396;
        public static final int fight_notice_dialog=2131363213;
        public static final int fight_venues_View=2131362254;
        public static final int fight_venues_icon=2131362257;
        public static final int fight_venues_nothingView=2131362256;
        public static final int fill=2131361819;
        public static final int filmView=2131363863;
        public static final int find3_top_head2=2131362592;
        public static final int find_fragment_top1=2131363727;
        public static final int firstImg=2131363516;
        public static final int firstImgBlock=2131363515;
        public static final int firstStrong=2131361884;
        public static final int fkxx=2131363827;
        public static final int fl_error_item=2131363247;
        public static final int fl_inner=2131364033;
        public static final int flip=2131361855;
        public static final int fliphorizontal=2131361840;
        public static final int flipvertical=2131361841;
        public static final int floating_header=2131363302;
        public static final int focusImageView=2131363032;
        public static final int food_image1=2131363119;
        public static final int food_image2=2131363121;
        public static final int forget_password=2131363447;
        public static final int forget_pass=2131362620;
        public static final int fragment_ble_battery=2131363101;
        public static final int fragment_ble_battery_linear=2131363100;
        public static final int fragment_ble_battery_percent=2131363103;
        public static final int fragment_ble_bgView=2131363099;
        public static final int fragment_ble_descView=2131363102;
        public static final int fragment_ble_sync_time=2131363104;
        public static final int fragment_container=2131363363;
        public static final int fragment_main_menu=2131364524;
        public static final int fragment_ble_scrollView=2131364525;
        public static final int frame=2131362462;
        public static final int friend_can_see=2131362678;
        public static final int fuwu1=2131362567;
        public static final int fuwu2=2131362571;
        public static final int fuwu3=2131362575;
        public static final int fuwu4=2131362579;
        public static final int gallery=2131362208;
        public static final int gd_action_bar=2131361802;
        public static final int gd_action_bar_content_view=2131361803;
        public static final int gd_action_bar_host=2131361804;
        public static final int getPhototImageButton=2131363451;
        public static final int get_verify_code_btn=2131362454;
        public static final int girl_process_img=2131362141;
        public static final int give1=2131361991;
        public static final int give2=2131361992;
        public static final int give3=2131361993;
        public static final int give4=2131361994;
        public static final int give5=2131361995;
        public static final int glow_pad_view=2131362327;
        public static final int gone=2131361861;
        public static final int gravity=2131361886;
        public static final int grid=2131362356;
        public static final int gridView=2131362215;
        public static final int grid_item_layout=2131363680;
        public static final int gridview=2131361805;
        public static final int groupList=2131363554;
        public static final int groupName=2131363553;
        public static final int group_item=2131363392;
        public static final int group_name=2131363327;
        public static final int gv_pics=2131362721;
        public static final int gwpfView=2131363926;
        public static final int hardware=2131361877;
        public static final int hasReaded=2131363646;
        public static final int hd_city_switchLY=2131362035;
        public static final int hd_city_switchcity=2131362036;
        public static final int hd_city_switchgroup=2131362038;
        public static final int hd_city_switchsystem=2131362037;
        public static final int hd_current_city=2131362045;
        public static final int hd_current_cityTXT=2131362044;
        public static final int hd_search_auto_edit=2131362040;
        public static final int hd_search_item_content_lv=2131363455;
        public static final int hd_search_item_title=2131363454;
        public static final int hd_search_lv=2131362371;
        public static final int hd_search_ly1=2131363456;
        public static final int hd_search_ly2=2131363461;
        public static final int hd_search_none_tv=2131362372;
        public static final int hd_searchcontent=2131363462;
        public static final int hd_searchitem_content=2131363459;
        public static final int hd_searchitem_time=2131363460;
        public static final int hd_searchnext=2131363463;
        public static final int hd_select_hotcity=2131362047;
        public static final int hd_select_hotcitytxt=2131362046;
        public static final int head=2131361962;
        public static final int head1=2131363458;
        public static final int head2=2131362817;
        public static final int head3=2131364057;
        public static final int headBg=2131363616;
        public static final int headBlock=2131363645;
        public static final int headIcon=2131363507;
        public static final int headPic=2131362164;
        public static final int headView=2131362514;
        public static final int head_TitleBackBtn=2131364214;
        public static final int head_arrowImageView=2131363051;
        public static final int head_bg=2131363457;
        public static final int head_contentLayout=2131363050;
        public static final int head_gallery=2131362207;
        public static final int head_image=2131363227;
        public static final int head_lastUpdatedTextView=2131363054;
        public static final int head_left_img=2131364215;
        public static final int head_left_text=2131364216;
        public static final int head_progressBar=2131363052;
        public static final int head_red_point=2131362593;
        public static final int head_right_btn=2131364217;
        public static final int head_tipsTextView=2131363053;
        public static final int head_viewpager=2131363724;
        public static final int header=2131362590;
        public static final int heightView=2131362522;
        public static final int height_setting_changed_indicator_imageView=2131363090;
        public static final int height_setting_label_container=2131363087;
        public static final int height_setting_select_numberPicker=2131363089;
        public static final int help1=2131362458;
        public static final int help=2131362457;
        public static final int hf=2131363800;
        public static final int hfView=2131363799;
        public static final int high=2131361871;
        public static final int hobby_select_listview=2131362333;
        public static final int holdon_day=2131362979;
        public static final int horizontal=2131361864;
        public static final int hotCommentCount=2131362354;
        public static final int hotDescription=2131362353;
        public static final int hotDescription_scrollview=2131362352;
        public static final int hotPraiseCount=2131362355;
        public static final int hotTitle=2131362351;
        public static final int hot_comment_edt=2131362340;
        public static final int hot_comment_listview=2131362338;
        public static final int hot_comment_send=2131362339;
        public static final int hot_detail_mEditTextContent=2131362345;
        public static final int hot_detail_send=2131362344;
        public static final int hot_detail_webview=2131362341;
        public static final int hot_listview_one=2131363765;
        public static final int hot_view=2131363786;
        public static final int hotspotView=2131363763;
        public static final int hotspot_pager=2131363779;
        public static final int hotspot_pager_point=2131363782;
        public static final int hotspot_pager_title=2131363780;
        public static final int hotspot_showMood_all=2131363764;
        public static final int hour=2131364225;
        public static final int hs2=2131364301;
        public static final int huikaBlock=2131364401;
        public static final int ic_right_arrow=2131363386;
        public static final int icon=2131362034;
        public static final int icon1=2131362170;
        public static final int icon2=2131362174;
        public static final int id_bottom_ly=2131363471;
        public static final int id_choose_dir=2131363472;
        public static final int id_dir_item_count=2131363693;
        public static final int id_dir_item_image=2131363691;
        public static final int id_dir_item_name=2131363692;
        public static final int id_gridView=2131363470;
        public static final int id_item_image=2131363453;
        public static final int id_list_dir=2131363690;
        public static final int id_total_count=2131363473;
        public static final int ifContentScrolls=2131361874;
        public static final int im1=2131363440;
        public static final int im2=2131363441;
        public static final int im3=2131363442;
        public static final int im4=2131363443;
        public static final int im_area=2131364173;
        public static final int im_area_checked_top=2131363000;
        public static final int im_club=2131364167;
        public static final int im_club_checked_top=2131362994;
        public static final int im_head_menu=2131362982;
        public static final int im_line=2131363111;
        public static final int im_location=2131363702;
        public static final int im_nation=2131364170;
        public static final int im_nation_checked_top=2131362997;
        public static final int im_next=2131364320;
        public static final int im_pic1=2131362291;
        public static final int im_pic2=2131362295;
        public static final int im_pic3=2131362299;
        public static final int im_pic4=2131362303;
        public static final int im_pre=2131364321;
        public static final int im_wristband=2131364339;
        public static final int image=2131362722;
        public static final int image1=2131362425;
        public static final int image2=2131362427;
        public static final int image3=2131362429;
        public static final int image4=2131364242;
        public static final int image5=2131363833;
        public static final int image6=2131364243;
        public static final int imageRL1=2131363829;
        public static final int imageRL2=2131363830;
        public static final int imageToast=2131362050;
        public static final int imageV=2131362967;
        public static final int imageValue=2131364263;
        public static final int imageView1=2131362808;
        public static final int imageView=2131362971;
        public static final int image_show1=2131363220;
        public static final int image_show2=2131363221;
        public static final int image_show3=2131363222;
        public static final int image_show4=2131363223;
        public static final int image_show_more=2131363219;
        public static final int img=2131363612;
        public static final int imgBlock=2131363043;
        public static final int img_error=2131362343;
        public static final int indicator=2131362364;
        public static final int indicator_view=2131363305;
        public static final int infoView=2131364041;
        public static final int inherit=2131361879;
        public static final int input_menu=2131363241;
        public static final int insideInset=2131361866;
        public static final int insideOverlay=2131361867;
        public static final int interest=2131363621;
        public static final int introcuction=2131362168;
        public static final int invisible=2131361862;
        public static final int isFight=2131364380;
        public static final int isOfficial=2131363844;
        public static final int is_complete=2131363649;
        public static final int item=2131364228;
        public static final int item1=2131362483;
        public static final int item2GridView=2131362490;
        public static final int item2ListView=2131362493;
        public static final int item2=2131362488;
        public static final int item3=2131362491;
        public static final int itemConView1=2131363527;
        public static final int itemConView2=2131363532;
        public static final int itemConView3=2131363539;
        public static final int item_club_index_img=2131363499;
        public static final int item_club_notice_content=2131363505;
        public static final int item_club_notice_time1=2131363503;
        public static final int item_club_notice_time2=2131363504;
        public static final int item_coach_age=2131363601;
        public static final int item_coach_distance=2131363608;
        public static final int item_coach_head=2131363598;
        public static final int item_coach_image_level=2131363602;
        public static final int item_coach_name=2131363600;
        public static final int item_coach_time=2131363605;
        public static final int item_coach_txt_level=2131363604;
        public static final int item_coach_type=2131363603;
        public static final int item_coach_venue=2131363607;
        public static final int item_coach_view=2131363599;
        public static final int item_conDetail_img=2131363526;
        public static final int item_con_advContent=2131363533;
        public static final int item_con_advTopic=2131363534;
        public static final int item_con_comment=2131363530;
        public static final int item_con_content=2131363529;
        public static final int item_con_focusadvTopic=2131363542;
        public static final int item_con_focusimg=2131363541;
        public static final int item_con_focusimgView=2131363540;
        public static final int item_con_icon=2131363528;
        public static final int item_con_img1=2131363536;
        public static final int item_con_img2=2131363537;
        public static final int item_con_img3=2131363538;
        public static final int item_con_imgView=2131363535;
        public static final int item_con_topic=2131363531;
        public static final int item_consumption_amount=2131363524;
        public static final int item_consumption_category=2131363525;
        public static final int item_consumption_date=2131363523;
        public static final int item_consumption_name=2131363522;
        public static final int item_disc_list_text=2131363548;
        public static final int item_disc_view=2131363547;
        public static final int item_fightView=2131363650;
        public static final int item_fight_date=2131363652;
        public static final int item_fight_ok=2131363653;
        public static final int item_fight_week=2131363651;
        public static final int item_hot_name=2131363632;
        public static final int item_layout=2131363001;
        public static final int item_menu1=2131364340;
        public static final int item_menu2=2131364341;
        public static final int item_menu3=2131364342;
        public static final int item_mood_list_age=2131363567;
        public static final int item_mood_list_attention=2131363578;
        public static final int item_mood_list_chat=2131363575;
        public static final int item_mood_list_comment=2131363577;
        public static final int item_mood_list_content=2131363570;
        public static final int item_mood_list_distance=2131363568;
        public static final int item_mood_list_from=2131363571;
        public static final int item_mood_list_from2=2131363572;
        public static final int item_mood_list_head=2131363493;
        public static final int item_mood_list_img=2131363569;
        public static final int item_mood_list_like=2131363574;
        public static final int item_mood_list_name=2131363566;
        public static final int item_mood_list_share=2131363576;
        public static final int item_mood_list_time=2131363573;
        public static final int item_mood_list_topLine=2131361963;
        public static final int item_mood_list_topView=2131363565;
        public static final int item_mood_report_img=2131363581;
        public static final int item_mood_report_txt=2131363580;
        public static final int item_mood_report_view=2131363579;

        public static final int my_order_form_not_payment=2131363873;
        public static final int my_order_form_payment=2131363874;
        public static final int my_order_form_title=2131363871;
        public static final int my_personal_comment=2131363901;
        public static final int my_personal_content=2131363897;
        public static final int my_personal_contentImg=2131363898;
        public static final int my_personal_delete=2131363896;
        public static final int my_personal_name=2131363894;
        public static final int my_personal_priHead1=2131363902;
        public static final int my_personal_priHead2=2131363903;
        public static final int my_personal_priHead3=2131363904;
        public static final int my_personal_priHead4=2131363905;
        public static final int my_personal_priHead5=2131363906;
        public static final int my_personal_priHead6=2131363907;
        public static final int my_personal_priHead7=2131363908;
        public static final int my_personal_priHead8=2131363909;
        public static final int my_personal_priase=2131363900;
        public static final int my_personal_share=2131363899;
        public static final int my_personal_time=2131363895;
        public static final int my_personal_topDate=2131363892;
        public static final int my_personal_topHead=2131363893;
        public static final int my_qr_img=2131363911;
        public static final int my_qr_name=2131363912;
        public static final int my_sport_View=2131363929;
        public static final int my_sport_icon=2131363931;
        public static final int my_sport_nothingView=2131363930;
        public static final int my_sport_text=2131363932;
        public static final int my_venue_View=2131362434;
        public static final int my_venue_icon=2131362436;
        public static final int my_venue_nothingView=2131362435;
        public static final int my_venue_text=2131362437;
        public static final int my_wallet_amount=2131363936;
        public static final int my_wallet_rechange=2131363937;
        public static final int my_wallet_takeNow=2131363938;
        public static final int mycard_detail_name=2131362440;
        public static final int mycard_detail_ok=2131362445;
        public static final int mycard_detail_pic=2131362439;
        public static final int mycard_detail_price=2131362442;
        public static final int mycard_detail_time=2131362441;
        public static final int mycard_detail_view=2131362444;
        public static final int mycard_detail_viewbotton=2131362443;
        public static final int mycard_detail_viewtop=2131362438;
        public static final int mypage_title=2131363781;
        public static final int myprogress=2131364026;
        public static final int name=2131363061;
        public static final int name_delete=2131363965;
        public static final int near_student_head=2131363231;
        public static final int near_student_list=2131363226;
        public static final int near_student_more=2131363225;
        public static final int near_student_name=2131363232;
        public static final int negativeTv=2131363074;
        public static final int never=2131361875;
        public static final int new_bottom_chat=2131363482;
        public static final int new_bottom_find=2131363481;
        public static final int new_bottom_main=2131363483;
        public static final int new_bottom_rank=2131363485;
        public static final int new_bottom_running=2131363484;
        public static final int new_pass1=2131362617;
        public static final int new_pass2=2131362619;
        public static final int next=2131362525;
        public static final int nickName=2131361964;
        public static final int nickNameView=2131363914;
        public static final int nickname=2131363620;
        public static final int no=2131361891;
        public static final int noTV=2131362820;
        public static final int none=2131361831;
        public static final int nonono=2131363435;
        public static final int normal=2131361828;
        public static final int novelView=2131363864;
        public static final int num=2131362219;
        public static final int number_of_boy=2131362148;
        public static final int number_of_girl=2131362143;
        public static final int ok=2131362205;
        public static final int okBtn=2131363081;
        public static final int okTV=2131362819;
        public static final int ok_button=2131362021;
        public static final int old_pass=2131362615;
        public static final int old_passView=2131362613;
        public static final int online_error_btn_retry=2131362342;
        public static final int onlyPositiveTv=2131363072;
        public static final int open=2131361836;
        public static final int order=2131363486;
        public static final int order_detail_listview=2131362611;
        public static final int order_detail_order_num=2131362607;
        public static final int order_detail_ordet_time=2131362608;
        public static final int order_detail_title_icon=2131362609;
        public static final int order_detail_title_name=2131362610;
        public static final int order_detail_top_Consignee=2131362604;
        public static final int order_detail_top_address=2131362605;
        public static final int order_detail_top_photo=2131362606;
        public static final int order_detail_top_price=2131362602;
        public static final int order_detail_top_state=2131362601;
        public static final int order_detail_top_yunprice=2131362603;
        public static final int order_switch=2131363488;
        public static final int order_text=2131363487;
        public static final int order_view=2131363881;
        public static final int org_create=2131362612;
        public static final int other=2131364244;
        public static final int otherReasonValue=2131363153;
        public static final int othersmallpicPath=2131363560;
        public static final int outsideInset=2131361868;
        public static final int outsideOverlay=2131361869;
        public static final int pace=2131362508;
        public static final int pace_layout=2131362465;
        public static final int pace_text=2131362484;
        public static final int pace_view=2131362466;
        public static final int pager=2131362363;
        public static final int pager_view=2131363304;
        public static final int parent=2131362214;
        public static final int passView1=2131362614;
        public static final int passView2=2131362616;
        public static final int passView3=2131362618;
        public static final int password=2131362019;
        public static final int password_delete=2131362453;
        public static final int password_edt=2131362452;
        public static final int pause_btn=2131362471;
        public static final int payTheRest=2131364238;
        public static final int pay_password_amount=2131363173;
        public static final int pb_load_local=2131363233;
        public static final int pblView=2131362680;
        public static final int percent_of_boy=2131362147;
        public static final int percent_of_girl=2131362142;
        public static final int percentage=2131363268;
        public static final int personal_age=2131362644;
        public static final int personal_area=2131362649;
        public static final int personal_basicInfo=2131362641;
        public static final int personal_basicInfoEdt=2131362642;
        public static final int personal_bottom=2131362374;
        public static final int personal_bottom_addFriend=2131362679;
        public static final int personal_bottom_show=2131362375;
        public static final int personal_clubImg=2131363990;
        public static final int personal_clubInfoView=2131362632;
        public static final int personal_clubInfo_info=2131362633;
        public static final int personal_clubMyView=2131362634;
        public static final int personal_coachImg=2131363991;
        public static final int personal_constellation=2131362645;
        public static final int personal_dynamicView=2131362659;
        public static final int personal_dynamic_View=2131362672;
        public static final int personal_dynamic_icon=2131362674;
        public static final int personal_dynamic_nothingView=2131362673;
        public static final int personal_dynamic_text=2131362675;
        public static final int personal_filmHobby=2131362652;
        public static final int personal_head=2131363993;
        public static final int personal_headBg=2131363992;
        public static final int personal_headView=2131362621;
        public static final int personal_height=2131362647;
        public static final int personal_hobby=2131363994;
        public static final int personal_hobbyInfoEdt=2131362650;
        public static final int personal_homeView=2131362622;
        public static final int personal_honorLine1=2131362627;
        public static final int personal_honorLine2=2131362629;
        public static final int personal_honorLine3=2131362631;
        public static final int personal_lockView=2131364002;
        public static final int personal_musicHobby=2131362653;
        public static final int personal_myClubLine1=2131362635;
        public static final int personal_myClubLine2=2131362637;
        public static final int personal_myClubLine3=2131362639;
        public static final int personal_mySportView=2131362655;
        public static final int personal_mySportView_club=2131362657;
        public static final int personal_mySportView_sport=2131362656;
        public static final int personal_mySportView_venue=2131362658;
        public static final int personal_name=2131363989;
        public static final int personal_novelHobby=2131362654;
        public static final int personal_personalHonor1=2131362626;
        public static final int personal_personalHonor2=2131362628;
        public static final int personal_personalHonor3=2131362630;
        public static final int personal_personalHonorView=2131362625;
        public static final int personal_personalInfoView=2131362623;
        public static final int personal_personalInfo_info=2131362624;
        public static final int personal_personalMy1=2131362636;
        public static final int personal_personalMy2=2131362638;
        public static final int personal_personalMy3=2131362640;
        public static final int personal_sex=2131362643;
        public static final int personal_sexual=2131362646;
        public static final int personal_sportHobby=2131362651;
        public static final int personal_topImg=2131363988;
        public static final int personal_vistorView=2131362661;
        public static final int personal_vistor_count=2131362662;
        public static final int personal_vistor_head1=2131362663;
        public static final int personal_vistor_head2=2131362664;
        public static final int personal_vistor_head3=2131362665;
        public static final int personal_vistor_head4=2131362666;
        public static final int personal_vistor_head5=2131362667;
        public static final int personal_vistor_head6=2131362668;
        public static final int personal_vistor_head7=2131362669;
        public static final int personal_vistor_head8=2131362670;
        public static final int personal_vistor_headMore=2131362671;
        public static final int personal_vistor_topLine=2131362660;
        public static final int personal_weight=2131362648;
        public static final int pesion_line=2131364323;
        public static final int pesion_line1=2131364325;
        public static final int phone_delete=2131362689;
        public static final int phone_edt=2131362688;
        public static final int phone_login=2131363974;
        public static final int photo=2131362480;
        public static final int photo1=2131362184;
        public static final int photo2=2131362185;
        public static final int photo3=2131362186;
        public static final int photoBlock=2131362895;
        public static final int photoBlock1=2131364430;
        public static final int photoBlock2=2131364433;
        public static final int photoBlock3=2131364436;
        public static final int photoGrid=2131364487;
        public static final int photoNum=2131362182;
        public static final int photographButton=2131363450;
        public static final int photolayout=2131363446;
        public static final int pic=2131362773;
        public static final int pointer=2131363511;
        public static final int positioning=2131364024;
        public static final int positiveTv=2131363075;
        public static final int preview_view=2131362027;
        public static final int price=2131363614;
        public static final int priceType=2131363637;
        public static final int primary_menu=2131363248;
        public static final int primary_menu_container=2131363286;
        public static final int privacy_see=2131362686;
        public static final int privacy_verification=2131362685;
        public static final int progressBar=2131363235;
        public static final int progress_bar=2131363261;
        public static final int progress_detail=2131364354;
        public static final int progress_horizontal_color=2131362816;
        public static final int progress_in=2131363147;
        public static final int progress_in_position=2131364023;
        public static final int progress_percent=2131364353;
        public static final int progress_text=2131363148;
        public static final int psView=2131362787;
        public static final int ptr_id_header=2131364027;
        public static final int ptr_id_image=2131364028;
        public static final int ptr_id_last_updated=2131364032;
        public static final int ptr_id_spinner=2131364029;
        public static final int ptr_id_text=2131364031;
        public static final int ptr_id_textwrapper=2131364030;
        public static final int pullDownFromTop=2131361851;
        public static final int pullFromEnd=2131361852;
        public static final int pullFromStart=2131361853;
        public static final int pullUpFromBottom=2131361854;
        public static final int pull_refresh_list=2131362162;
        public static final int pull_refresh_scrollview=2131364494;
        public static final int pull_to_refresh_image=2131364034;
        public static final int pull_to_refresh_progress=2131364035;
        public static final int pull_to_refresh_sub_text=2131364037;
        public static final int pull_to_refresh_text=2131364036;
        public static final int pwd=2131363986;
        public static final int pwdView=2131363175;
        public static final int pwd_text=2131363987;
        public static final int qchcView=2131363924;
        public static final int qd=2131363063;
        public static final int qiehuan=2131362813;
        public static final int qq=2131363959;
        public static final int qrResult=2131364039;
        public static final int qrResult2=2131364040;
        public static final int qrResultIcon=2131364038;
        public static final int qrResultTip=2131364047;
        public static final int query=2131363283;
        public static final int queryLa=2131364049;
        public static final int quit=2131361808;
        public static final int radio1=2131363150;
        public static final int radio2=2131363151;
        public static final int radio3=2131363152;
        public static final int radioGroup=2131363149;
        public static final int radio_group=2131363476;
        public static final int ranking_area=2131364061;
        public static final int ranking_club=2131364115;
        public static final int ranking_nation=2131364174;
        public static final int rb_choose=2131363720;
        public static final int read_number=2131363785;
        public static final int recharge_amount=2131363942;
        public static final int recharge_confirm=2131363944;
        public static final int recharge_detail_amountInfo=2131363946;
        public static final int recharge_detail_cardInfo=2131363945;
        public static final int recharge_detail_confirm=2131363947;
        public static final int recharge_listView=2131363943;
        public static final int recorder_start=2131363427;
        public static final int recorder_stop=2131363428;
        public static final int recording_hint=2131363317;
        public static final int register=2131363975;
        public static final int register_back=2131364180;
        public static final int register_btn=2131362361;
        public static final int register_name_edt=2131363979;
        public static final int register_pass_edt=2131363980;
        public static final int relativeLayout1=2131363113;
        public static final int relativeLayout2=2131363116;
        public static final int remove=2131362972;
        public static final int remove1=2131362292;
        public static final int remove2=2131362296;
        public static final int remove3=2131362300;
        public static final int remove4=2131362304;
        public static final int remove_community_member_cancel=2131363186;
        public static final int remove_community_member_content=2131363185;
        public static final int remove_community_member_dialog=2131363184;
        public static final int remove_community_member_ok=2131363187;
        public static final int reply=2131363188;
        public static final int reportView=2131362409;
        public static final int requirement=2131364368;
        public static final int reside_menu_titleIcon=2131364191;
        public static final int restart_btn=2131362473;
        public static final int restart_layout=2131362472;
        public static final int restart_preview=2131361809;
        public static final int restart_training=2131363145;
        public static final int resultsText=2131364051;
        public static final int resultsView=2131364050;
        public static final int return_scan_result=2131361810;
        public static final int right=2131361818;
        public static final int rightBlock=2131363556;
        public static final int rightButton=2131363156;
        public static final int rightButton2=2131363807;
        public static final int rightButton3=2131363808;
        public static final int rightButton4=2131363809;
        public static final int rightButton5=2131363810;
        public static final int rightButton6=2131363811;
        public static final int rightButton7=2131363812;
        public static final int rightButton8=2131363813;
        public static final int rightButton_lookLz=2131363814;
        public static final int rightText=2131363805;
        public static final int rightText2=2131363806;
        public static final int right_arrow=2131364498;
        public static final int right_button=2131363132;
        public static final int right_image=2131363315;
        public static final int right_layout=2131363314;
        public static final int ringPercentView=2131362799;
        public static final int riv_icon=2131363697;
        public static final int riv_mine_icon=2131362986;
        public static final int riv_no1_head=2131364157;
        public static final int rjxkView=2131363925;
        public static final int rl_area_circle=2131364093;
        public static final int rl_area_circle1=2131364104;
        public static final int rl_bg=2131363704;
        public static final int rl_blacklist=2131363339;
        public static final int rl_bottom=2131363290;
        public static final int rl_change_group_name=2131363338;
        public static final int rl_choose_name=2131363719;
        public static final int rl_cloud_synchronizationp=2131364521;
        public static final int rl_club=2131363694;
        public static final int rl_deepsleep_time=2131364333;
        public static final int rl_face=2131363296;
        public static final int rl_food_count_desc=2131363122;
        public static final int rl_food_image=2131363118;
        public static final int rl_gps_cycling=2131362264;
        public static final int rl_gps_drive=2131362266;
        public static final int rl_gps_run=2131362262;
        public static final int rl_gps_walk=2131362260;
        public static final int rl_group=2131363429;
        public static final int rl_group_id=2131363328;
        public static final int rl_group_nick=2131363331;
        public static final int rl_group_owner=2131363334;
        public static final int rl_head_view=2131362160;
        public static final int rl_left_menu=2131364185;
        public static final int rl_map_line=2131362329;
        public static final int rl_meet_sport=2131363787;
        public static final int rl_meet_sport_head=2131363788;
        public static final int rl_mine=2131362984;
        public static final int rl_mood_cancel=2131363171;
        public static final int rl_mood_letter=2131363168;
        public static final int rl_mood_praise=2131363169;
        public static final int rl_mood_report=2131363170;
        public static final int rl_nickname=2131363384;
        public static final int rl_password=2131363352;
        public static final int rl_pic1=2131362290;
        public static final int rl_pic2=2131362294;
        public static final int rl_pic3=2131362298;
        public static final int rl_pic4=2131362302;
        public static final int rl_picture=2131363281;
        public static final int rl_rankNo=2131363695;
        public static final int rl_right_menu=2131364189;
        public static final int rl_save=2131362281;
        public static final int rl_save_line=2131362275;
        public static final int rl_save_line_bt=2131362282;
        public static final int rl_save_target=2131363210;
        public static final int rl_searched_group=2131363377;
        public static final int rl_sedentary_reminder=2131364507;
        public static final int rl_share_bt=2131362286;
        public static final int rl_show_mood=2131364231;
        public static final int rl_sleep_circle=2131364144;
        public static final int rl_sleep_time=2131364330;
        public static final int rl_sport_line=2131362330;
        public static final int rl_stepCounter_walkStart=2131362270;
        public static final int rl_step_host=2131362308;
        public static final int rl_step_start=2131362309;
        public static final int rl_switch_auto_accept_group_invitation=2131363414;
        public static final int rl_switch_block_groupmsg=2131363340;
        public static final int rl_switch_chatroom_owner_leave=2131363410;
        public static final int rl_switch_close=2131363207;
        public static final int rl_switch_delete_msg_when_exit_group=2131363412;
        public static final int rl_switch_notification=2131363395;
        public static final int rl_switch_open=2131363206;
        public static final int rl_switch_sound=2131363398;
        public static final int rl_switch_speaker=2131363403;
        public static final int rl_switch_vibrate=2131363401;
        public static final int rl_title_bar=2131363373;
        public static final int rl_username=2131363349;
        public static final int robot_item=2131363394;
        public static final int root=2131363311;
        public static final int root_view=2131362017;
        public static final int rotate=2131361856;
        public static final int rotateLeft=2131363079;
        public static final int rotateRight=2131363077;
        public static final int rotatedown=2131361842;
        public static final int rotateup=2131361843;
        public static final int round=2131361822;
        public static final int route_type=2131363003;
        public static final int route_type_bus=2131363006;
        public static final int route_type_bus_icon=2131363007;
        public static final int route_type_drive=2131363008;
        public static final int route_type_drive_icon=2131363009;
        public static final int route_type_walk=2131363004;
        public static final int route_type_walk_icon=2131363005;
        public static final int rtl=2131361882;
        public static final int running_sign=2131362842;
        public static final int running_sign_content=2131362841;
        public static final int running_sign_time=2131362844;
        public static final int running_train=2131362847;
        public static final int running_train_complete=2131362849;
        public static final int running_train_content=2131362846;
        public static final int running_train_time=2131362850;
        public static final int running_view1=2131362840;
        public static final int running_view2=2131362843;
        public static final int running_view3=2131362845;
        public static final int running_view4=2131362848;
        public static final int save=2131362460;
        public static final int saveImage=2131363160;
        public static final int saveShare=2131362461;
        public static final int scanOther=2131362781;
        public static final int scanOtherClub=2131362159;
        public static final int school_name=2131362596;
        public static final int scrapped_view=2131361811;
        public static final int scrollview=2131361812;
        public static final int scroll=2131363467;
        public static final int scroll1=2131363013;
        public static final int scrollView=2131362163;
        public static final int scroll_view=2131363307;
        public static final int scrolling=2131361895;
        public static final int search=2131363319;
        public static final int searchView1=2131362365;
        public static final int search_bar_view=2131363244;
        public static final int search_book_contents_failed=2131361813;
        public static final int search_book_contents_succeeded=2131361814;
        public static final int search_btn=2131362041;
        public static final int search_clear=2131363284;
        public static final int search_clear_edt=2131364197;
        public static final int search_edt=2131364196;
        public static final int search_historyText=2131362368;
        public static final int search_historyView=2131362369;
        public static final int search_history_list=2131362370;
        public static final int search_hot=2131362367;
        public static final int search_hotTxt=2131362366;
        public static final int search_hot_listView=2131362712;
        public static final int secondImg=2131363519;
		public static final int type_text = 2131363490;
		public static final int type_switch = 2131363491;

		public static final int tv_target_laber = 2131363211;
		public static final int tv_username = 2131363703;
		public static final int tv_sportdistance = 2131363707;
		public static final int tv_sport_date = 2131363709;
		public static final int tv_time = 2131363711;
		public static final int tv_team_name = 2131363717;
		public static final int tv_traget_name = 2131363718;
		public static final int xlistview_footer_progressbar = 2131364533;
		public static final int xlistview_footer_hint_textview = 2131364534;
		public static final int xlistview_header_content = 2131364535;
		public static final int xlistview_header_text = 2131364536;
		public static final int xlistview_header_hint_textview = 2131364537;
		public static final int xlistview_header_time = 2131364538;
		public static final int xlistview_header_arrow = 2131364539;
		public static final int xlistview_header_progressbar = 2131364540;
		public static final int user_head_headphoto_update = 2131363382;
		public static final int user_head_avatar = 2131363381;

		public static final int user_head = 2131362977;
		public static final int user_head_man = 2131362980;
		public static final int v_title_line = 2131362981;
		public static final int tv_mine_name = 2131362987;
		public static final int tv_mine_km = 2131362988;
		public static final int tv_mine_step = 2131362989;
		public static final int tv_nation_top = 2131362996;
		public static final int tv_restart_pause_btn = 2131362331;
		public static final int tv_mine_area_kms_city = 2131364086;
		public static final int tv_just_save = 2131363209;
		public static final int tv_mine_kms = 2131364125;
		public static final int v_cancle = 2131364506;
		public static final int username = 2131363351;
		public static final int user_nickname = 2131363385;
		public static final int user_username = 2131363383;
		public static final int video_data_area = 2131363390;
		public static final int video_icon = 2131363389;
		public static final int vCode = 2131364344;
		public static final int user_information_webview = 2131364482;

		public static final int venues_simple_ok = 2131364473;
		public static final int venues_simple_listView = 2131364471;
		public static final int venues_sub_detail_titleImage = 2131364474;
		public static final int venues_sub_detail_black_view = 2131364475;
		public static final int venues_sub_detail_star = 2131364476;
		public static final int venues_sub_detail_dizhuanjia = 2131364477;
		public static final int venues_sub_detail_zhekouhui = 2131364478;
		public static final int venues_sub_detail_venuesPhone = 2131364479;
		public static final int venues_sub_detail_sportTime = 2131364480;
		public static final int venues_sub_detail_address = 2131364481;
		public static final int user_information_total = 2131364484;
		public static final int user_information_totalprice = 2131364485;
		public static final int user_information_submit_btn = 2131364486;
		public static final int visitorTodayList = 2131364495;
		public static final int visitorBeforeList = 2131364496;
		public static final int walk_text_line = 2131364497;
		public static final int weight_pickerItem_textView = 2131364501;
		public static final int visible_range = 2131364249;
		public static final int tv_user_setting = 2131364508;
		public static final int tv_sportrecord = 2131364510;
		public static final int tv_near_man = 2131364512;
		public static final int tv_sedentary_reminder = 2131364520;

		public static final int venues_sub_detail_ablumView3 = 2131364435;
		public static final int venues_sub_detail_ablum1 = 2131364431;
		public static final int tv_version = 2131363324;
		public static final int type1 = 2131361996;
		public static final int type2 = 2131361997;
		public static final int type3 = 2131361998;
		public static final int type4 = 2131361999;
		public static final int type5 = 2131362000;
		public static final int type6 = 2131362001;
		public static final int type7 = 2131362002;
		public static final int type8 = 2131362003;
		public static final int userHead = 2131362201;
		public static final int userHeadShow = 2131362202;
		public static final int view3 = 2131362199;
		public static final int userHeadView = 2131362200;
		public static final int view4 = 2131362206;
		public static final int view = 2131362362;
		public static final int user_state = 2131363432;
		public static final int yesyesyes = 2131363436;
		public static final int view5 = 2131362818;
		public static final int view7 = 2131364240;
		public static final int year = 2131364222;
		public static final int viewGroup = 2131362463;
		public static final int tv_sign = 2131364226;
		public static final int view6 = 2131364239;
		public static final int viewfinder_view = 2131362028;
		public static final int vierpager_layout = 2131363778;
		public static final int verify_code_edt = 2131362449;
		public static final int verify_code_delete = 2131362450;
		public static final int view12 = 2131363996;
		public static final int view22 = 2131363998;
		public static final int view32 = 2131364000;
		public static final int view8 = 2131364241;
		public static final int user_icon = 2131363705;
		public static final int tv_step = 2131363701;
		public static final int tv_length = 2131363276;

		public static final int tv_persion_laber = 2131363115;
		public static final int weight_setting_select_numberPicker = 2131363096;

		public static final int weight_setting_label_container = 2131363091;
		public static final int verify_code_view = 2131362451;
		public static final int tv_title = 2131363208;

		public static final int weixin = 2131363960;
		public static final int unread_address_number = 2131363360;
		public static final int view5_ok = 2131364182;
		public static final int weight_setting_indicator_imageView = 2131363092;
		public static final int updateImageMb = 2131363842;
		public static final int updateImageTView = 2131363843;
		public static final int tv_pesion = 2131364326;
		public static final int userName = 2131362851;
		public static final int widthText = 2131363976;

		public static final int tv_join_clubs = 2131364123;
		public static final int tv_kcal = 2131363715;
		public static final int tv_kcal_laber = 2131363716;
		public static final int tv_km = 2131363700;
		public static final int tv_km_laber = 2131362311;
		public static final int tv_location = 2131363265;
		public static final int tv_mincal_laber = 2131362317;
		public static final int tv_mine_area_kms = 2131364071;
		public static final int tv_mine_rankNo = 2131362985;
		public static final int tv_name = 2131362373;
		public static final int tv_nation = 2131364169;
		public static final int tv_nickname_description = 2131363372;
		public static final int tv_no1_laber = 2131364154;
		public static final int tv_nowwristband = 2131364336;
		public static final int tv_pause_restart_btn = 2131362318;
		public static final int tv_rankNo = 2131363696;
		public static final int tv_save_laber = 2131363212;
		public static final int tv_save_line_laber = 2131362283;
		public static final int tv_sayhi = 2131363708;
		public static final int tv_share_laber = 2131362287;
		public static final int tv_sleep_date = 2131364322;
		public static final int tv_sleep_hours = 2131364332;
		public static final int tv_sleep_lable = 2131364331;
		public static final int tv_sleeptime = 2131364327;
		public static final int tv_song_info = 2131362324;
		public static final int tv_sport_date_head = 2131362307;
		public static final int tv_sport_km = 2131362277;
		public static final int tv_sport_laber = 2131362278;
		public static final int tv_sport_time = 2131362279;
		public static final int tv_start_btn = 2131362271;
		public static final int tv_text = 2131363423;
		public static final int tv_time_laber = 2131362313;
		public static final int tv_today_No1km = 2131364162;
		public static final int tv_today_No1rank = 2131364160;
		public static final int tv_today_No1step = 2131364164;
		public static final int tv_today_km_laber = 2131364161;
		public static final int tv_today_rank_laber = 2131364159;
		public static final int tv_today_step_laber = 2131364163;
		public static final int tv_total_No1km = 2131364155;
		public static final int tv_total_No1step = 2131364156;
		public static final int tv_user_name = 2131362978;
		public static final int tv_userid = 2131363260;
		public static final int twoBtnLayout = 2131363073;
		public static final int type = 2131363489;
		public static final int underline = 2131361858;
		public static final int unread_msg_number = 2131363254;
		public static final int user = 2131361961;
		public static final int user_information_submit_rl = 2131364483;
		public static final int v_line = 2131364328;
		public static final int v_tran = 2131362276;
		public static final int ven_detail_fightView = 2131362532;
		public static final int ven_detail_ticketView = 2131362534;
		public static final int venueName = 2131362175;
		public static final int venue_add = 2131362553;
		public static final int venue_bus = 2131362549;
		public static final int venue_detail_huika_view = 2131362874;
		public static final int venue_detail_topImg = 2131362529;
		public static final int venue_detail_topImgCount = 2131362531;
		public static final int venue_detail_topImg_gallery = 2131362528;
		public static final int venue_detail_topView = 2131362527;
		public static final int venue_holistView = 2131362533;
		public static final int venue_mobile = 2131362551;
		public static final int venue_sub_detail_cardview = 2131364400;
		public static final int venue_sub_detail_sport_none = 2131364423;
		public static final int venue_sub_detail_sport_view = 2131364424;
		public static final int venue_tickectListView = 2131362535;
		public static final int venue_train = 2131362550;
		public static final int venuesName = 2131363613;
		public static final int venuesView = 2131364052;
		public static final int venues_add_layout_eight = 2131364372;
		public static final int venues_add_layout_five = 2131364365;
		public static final int venues_add_layout_four = 2131364361;
		public static final int venues_add_layout_nine = 2131364375;
		public static final int venues_add_layout_three = 2131364358;
		public static final int venues_add_select_six = 2131364370;
		public static final int venues_add_tag_eight = 2131364373;
		public static final int venues_add_tag_five = 2131364366;
		public static final int venues_add_tag_four = 2131364362;
		public static final int venues_add_tag_nine = 2131364376;
		public static final int venues_add_tag_one = 2131364355;
		public static final int venues_add_tag_seven = 2131364371;
		public static final int venues_add_tag_six = 2131364369;
		public static final int venues_add_tag_three = 2131364359;
		public static final int venues_add_tag_two = 2131364357;
		public static final int venues_buy_card_button = 2131362867;
		public static final int venues_buy_card_name = 2131362861;
		public static final int venues_buy_card_new_price = 2131362865;
		public static final int venues_buy_card_number = 2131362863;
		public static final int venues_buy_card_old_price = 2131362866;
		public static final int venues_buy_card_pic = 2131362860;
		public static final int venues_buy_card_time = 2131362862;
		public static final int venues_buy_card_view1 = 2131362859;
		public static final int venues_buy_card_view2 = 2131362864;
		public static final int venues_buy_card_view3 = 2131362868;
		public static final int venues_comm_listView = 2131362584;
		public static final int venues_comment_number = 2131362582;
		public static final int venues_comment_number_text = 2131364439;
		public static final int venues_confirm_btn = 2131362707;
		public static final int venues_day = 2131362709;
		public static final int venues_detail_CommentView = 2131362583;
		public static final int venues_detail_addMore = 2131362554;
		public static final int venues_detail_album1 = 2131362897;
		public static final int venues_detail_album2 = 2131362899;
		public static final int venues_detail_album3 = 2131362901;
		public static final int venues_detail_albumView1 = 2131362896;
		public static final int venues_detail_albumView2 = 2131362898;
		public static final int venues_detail_albumView3 = 2131362900;
		public static final int venues_detail_album_more = 2131362902;
		public static final int venues_detail_black_view = 2131364382;
		public static final int venues_detail_bq = 2131364451;
		public static final int venues_detail_cardImg1 = 2131362557;
		public static final int venues_detail_cardImg2 = 2131362561;
		public static final int venues_detail_cardMore = 2131362556;
		public static final int venues_detail_cardView = 2131362555;
		public static final int venues_detail_cardView2 = 2131362560;
		public static final int venues_detail_factView = 2131362541;
		public static final int venues_detail_fenguanName1 = 2131362885;
		public static final int venues_detail_fenguanName2 = 2131362889;
		public static final int venues_detail_fenguanName3 = 2131362893;
		public static final int venues_detail_fenguanPhoto1 = 2131362884;
		public static final int venues_detail_fenguanPhoto2 = 2131362888;
		public static final int venues_detail_fenguanPhoto3 = 2131362892;
		public static final int venues_detail_fenguanView1 = 2131362882;
		public static final int venues_detail_fenguanView2 = 2131362886;
		public static final int venues_detail_fenguanView3 = 2131362890;
		public static final int venues_detail_fenguan_more = 2131362894;
		public static final int venues_detail_firstOldPrice = 2131362877;
		public static final int venues_detail_first_huika_img = 2131362875;
		public static final int venues_detail_first_huika_newPrice = 2131362876;
		public static final int venues_detail_huika_more = 2131362881;
		public static final int venues_detail_info = 2131362903;
		public static final int venues_detail_listView = 2131364440;
		public static final int venues_detail_mEditTextContent = 2131362586;
		public static final int venues_detail_mobileMore = 2131362552;
		public static final int venues_detail_newPrice1 = 2131362558;
		public static final int venues_detail_newPrice2 = 2131362562;
		public static final int venues_detail_notice = 2131362539;
		public static final int venues_detail_noticeMore = 2131362540;
		public static final int venues_detail_noticeTitle = 2131362538;
		public static final int venues_detail_oldPrice1 = 2131362559;
		public static final int venues_detail_oldPrice2 = 2131362563;
		public static final int venues_detail_secondOldPrice = 2131362880;
		public static final int venues_detail_second_huika_img = 2131362878;
		public static final int venues_detail_second_huika_newPrice = 2131362879;
		public static final int venues_detail_send = 2131362585;
		public static final int venues_detail_sportImg1 = 2131362568;
		public static final int venues_detail_sportImg2 = 2131362572;
		public static final int venues_detail_sportImg3 = 2131362576;
		public static final int venues_detail_sportImg4 = 2131362580;
		public static final int venues_detail_sportMore = 2131362565;
		public static final int venues_detail_sportName1 = 2131362569;
		public static final int venues_detail_sportName2 = 2131362573;
		public static final int venues_detail_sportName3 = 2131362577;
		public static final int venues_detail_sportName4 = 2131362581;
		public static final int venues_detail_sportView = 2131362564;
		public static final int venues_detail_sportView1 = 2131362566;
		public static final int venues_detail_sportView2 = 2131362570;
		public static final int venues_detail_sportView3 = 2131362574;
		public static final int venues_detail_sportView4 = 2131362578;
		public static final int venues_detail_titleImage = 2131364381;
		public static final int venues_detail_venues_location = 2131364386;
		public static final int venues_detail_venues_name = 2131362530;
		public static final int venues_detail_venues_phone = 2131364384;
		public static final int venues_detail_venues_star = 2131364383;
		public static final int venues_detail_venues_time = 2131364385;
		public static final int venues_end_time = 2131362711;
		public static final int venues_faclities_img = 2131362542;
		public static final int venues_faclities_txt1 = 2131362543;
		public static final int venues_faclities_txt2 = 2131362545;
		public static final int venues_faclities_txt3 = 2131362547;
		public static final int venues_faclities_txt4 = 2131362544;
		public static final int venues_faclities_txt5 = 2131362546;
		public static final int venues_faclities_txt6 = 2131362548;
		public static final int venues_father_View = 2131362869;
		public static final int venues_father_listView = 2131362870;
		public static final int venues_grid_view = 2131364467;
		public static final int venues_list = 2131363468;
		public static final int venues_month = 2131362708;
		public static final int venues_name = 2131363682;
		public static final int venues_order_confirm_listView = 2131362904;
		public static final int venues_order_confirm_ok = 2131362906;
		public static final int venues_order_price = 2131362919;
		public static final int venues_order_total_price = 2131362926;
		public static final int venues_payment_bankcard_img = 2131362937;
		public static final int venues_payment_buttom = 2131362942;
		public static final int venues_payment_djq = 2131362921;
		public static final int venues_payment_djq_line = 2131362922;
		public static final int venues_payment_huidongcard_img = 2131362931;
		public static final int venues_payment_line1 = 2131362928;
		public static final int venues_payment_line2 = 2131362929;
		public static final int venues_payment_no = 2131362917;
		public static final int venues_payment_radio_backcard = 2131362938;
		public static final int venues_payment_radio_huidongcard = 2131362932;
		public static final int venues_payment_radio_wx = 2131362941;
		public static final int venues_payment_radio_zhifubao = 2131362935;
		public static final int venues_payment_time = 2131362915;
		public static final int venues_payment_view1 = 2131362916;
		public static final int venues_payment_view2 = 2131362918;
		public static final int venues_payment_view3 = 2131362920;
		public static final int venues_payment_view4 = 2131362925;
		public static final int venues_payment_view5 = 2131362927;
		public static final int venues_payment_view6 = 2131362930;
		public static final int venues_payment_view7 = 2131362933;
		public static final int venues_payment_view8 = 2131362936;
		public static final int venues_payment_view9 = 2131362939;
		public static final int venues_payment_voucher = 2131362923;
		public static final int venues_payment_voucher_img = 2131362924;
		public static final int venues_payment_wx_img = 2131362940;
		public static final int venues_payment_zhifubao_img = 2131362934;
		public static final int venues_start_time = 2131362710;
		public static final int venues_sub_View = 2131362871;
		public static final int venues_sub_detail_ablum2 = 2131364434;
		public static final int venues_sub_detail_ablum3 = 2131364437;
		public static final int venues_sub_detail_ablumView1 = 2131364429;
		public static final int venues_sub_detail_ablumView2 = 2131364432;
		public static final int venues_sub_detail_ablum_more = 2131364438;
		public static final int venues_sub_detail_activite_img = 2131364425;
		public static final int venues_sub_detail_activite_more = 2131364428;
		public static final int venues_sub_detail_activite_name = 2131364426;
		public static final int venues_sub_detail_activite_time = 2131364427;
		public static final int venues_sub_detail_book_title = 2131364387;
		public static final int venues_sub_detail_booking_money = 2131364393;
		public static final int venues_sub_detail_booking_num = 2131364391;
		public static final int venues_sub_detail_booking_num_b = 2131364392;
		public static final int venues_sub_detail_card_more = 2131364408;
		public static final int venues_sub_detail_date = 2131364388;
		public static final int venues_sub_detail_date_left = 2131364389;
		public static final int venues_sub_detail_date_right = 2131364390;
		public static final int venues_sub_detail_fighting_num_b = 2131364397;
		public static final int venues_sub_detail_firstNewPrice = 2131364403;
		public static final int venues_sub_detail_firstOldPrice = 2131364404;
		public static final int venues_sub_detail_first_card = 2131364402;
		public static final int venues_sub_detail_head1 = 2131364411;
		public static final int venues_sub_detail_head2 = 2131364414;
		public static final int venues_sub_detail_head3 = 2131364417;
		public static final int venues_sub_detail_head4 = 2131364420;
		public static final int venues_sub_detail_headView1 = 2131364410;
		public static final int venues_sub_detail_headView2 = 2131364413;
		public static final int venues_sub_detail_headView3 = 2131364416;
		public static final int venues_sub_detail_headView4 = 2131364419;
		public static final int venues_sub_detail_member_more = 2131364422;
		public static final int venues_sub_detail_name1 = 2131364412;
		public static final int venues_sub_detail_name2 = 2131364415;
		public static final int venues_sub_detail_name3 = 2131364418;
		public static final int venues_sub_detail_name4 = 2131364421;
		public static final int venues_sub_detail_schedule = 2131364394;
		public static final int venues_sub_detail_schedule2 = 2131364399;
		public static final int venues_sub_detail_secondNewPrice = 2131364406;
		public static final int venues_sub_detail_secondOldPrice = 2131364407;
		public static final int venues_sub_detail_second_card = 2131364405;
		public static final int venues_sub_detail_serviceImg1 = 2131364442;
		public static final int venues_sub_detail_serviceImg2 = 2131364445;
		public static final int venues_sub_detail_serviceImg3 = 2131364448;
		public static final int venues_sub_detail_serviceName1 = 2131364443;
		public static final int venues_sub_detail_serviceName2 = 2131364446;
		public static final int venues_sub_detail_serviceName3 = 2131364449;
		public static final int venues_sub_detail_serviceView1 = 2131364441;
		public static final int venues_sub_detail_serviceView2 = 2131364444;
		public static final int venues_sub_detail_serviceView3 = 2131364447;
		public static final int venues_sub_detail_service_more = 2131364450;
		public static final int venues_sub_listView = 2131362872;
		public static final int venues_ticket_more = 2131362537;
		public static final int venues_ticket_moreView = 2131362536;
		public static final int vertical = 2131361865;
		public static final int video_fullView = 2131362945;
		public static final int view1 = 2131362157;
		public static final int view2 = 2131362778;
		public static final int view2_root = 2131363983;
		public static final int viewEnd = 2131361889;
		public static final int viewPager = 2131362346;
		public static final int viewStart = 2131361890;
		public static final int view_time = 2131362914;
		public static final int visible = 2131361863;
		public static final int visibleRange = 2131364247;
		public static final int voice = 2131363623;
		public static final int voice_recorder = 2131363243;
		public static final int waterMark = 2131363033;
		public static final int watermark_layout = 2131363041;
		public static final int watermark_view = 2131363042;
		public static final int webView = 2131362946;
		public static final int webview = 2131361816;
		public static final int weight_setting_select_container_bottomDivider = 2131363095;
		public static final int weight_setting_select_container_topDivider = 2131363094;
		public static final int weight_setting_unit_textView = 2131363093;
		public static final int wheel_indicator_view = 2131362145;
		public static final int whiteView = 2131363910;
		public static final int width1 = 2131364176;
		public static final int width2 = 2131364177;
		public static final int width3 = 2131364178;
		public static final int width4 = 2131364179;
		public static final int widthText1 = 2131363977;
		public static final int widthText2 = 2131363978;
		public static final int widthView = 2131362523;
		public static final int wifi = 2131363622;
		public static final int withDrawals_amount = 2131362949;
		public static final int withDrawals_balance = 2131362950;
		public static final int withDrawals_bank_name = 2131362947;
		public static final int withDrawals_confirm = 2131362951;
		public static final int withDrawals_time = 2131362948;
		public static final int woman = 2131363084;
		public static final int xlistview_footer_content = 2131364532;
		public static final int xxtzView = 2131363922;
		public static final int yes = 2131361892;
		public static final int yesOrNo = 2131363065;
		public static final int yqd = 2131363064;


        public static final int zan2 = 0x7f0a08b2;
        public static final int zanView = 0x7f0a08b1;
        public static final int zanLayout = 0x7f0a08b5;

        public static final int zan_count = 0x7f0a08b6;
        public static final int zan_list = 0x7f0a0a89;
        public static final int zanNum = 0x7f0a0a88;
        public static final int zffs = 0x7f0a098c;
        public static final int zfsm = 0x7f0a098d;
        public static final int zhszView = 0x7f0a084f;
        public static final int zoomin = 0x7f0a0037;
        public static final int zoomout = 0x7f0a0038;
        public static final int zoomSeekBar = 0x7f0a04db;

        public static final int yzm = 0x7f0a09a5;
        public static final int yueNumber = 0x7f0a059e;
        public static final int yuyue_name = 0x7f0a086c;
        public static final int yuyue_telephone = 0x7f0a086d;
        public static final int yuyue_sheng = 0x7f0a086f;
        public static final int yuyue_shi = 0x7f0a0871;
        public static final int yuyue_xianqu = 0x7f0a0873;
        public static final int yuyue_address = 0x7f0a0874;
        public static final int yuyue_ok = 0x7f0a0875;

        public static final int yuyue_list_item_name = 0x7f0a0abe;
        public static final int ysszView = 0x7f0a0850;

        public static final int yqmView = 0x7f0a0969;
        public static final int yqm_back = 0x7f0a096a;
        public static final int yqmEdit = 0x7f0a096b;
        public static final int yqmSubmit = 0x7f0a096c;
        public static final int zans_text = 0x7f0a02b7;
        public static final int zans = 0x7f0a0729;
        public static final int zan = 0x7f0a0722;

        public static final int zanList = 0x7f0a0abf;
    }

    public static final class drawable {
        public static final int gps_ranking_no1 = 0x7f02061a;
        public static final int cz_match_parise = 0x7f020599;
        public static final int cz_match_parise_checked = 0x7f02059a;
        public static final int gps_pause_song = 0x7f02059b;
        public static final int gps_start_music_woman = 0x7f02059c;
        public static final int hd_chat_manger_selector = 0x7f02059d;
        public static final int hd_group_manger_selector = 0x7f02059e;
        public static final int hd_report_ok_selector = 0x7f02059f;
        public static final int img_kong = 0x7f0205a0;
        public static final int img_poi_mylocation = 0x7f0205a1;
        public static final int img_walk_startpoint_marker_icon = 0x7f0205a2;
        public static final int location_marker = 0x7f0205a3;
        public static final int look_lz = 0x7f0205a4;
        public static final int look_lz_press = 0x7f0205a5;
        public static final int lv_blue = 0x7f0205a6;
        public static final int lv_red = 0x7f0205a7;
        public static final int main_chat_check = 0x7f0205a8;
        public static final int main_chat_check_point = 0x7f0205a9;
        public static final int main_check = 0x7f0205aa;
        public static final int main_fragment_ble_state_icon_connected_man = 0x7f0205ab;
        public static final int main_fragment_ble_state_icon_connectedfen_woman = 0x7f0205ac;
        public static final int mood_attention = 0x7f0205ad;
        public static final int mood_attention2 = 0x7f0205ae;
        public static final int mood_bg = 0x7f0205af;
        public static final int mood_headbg_nosel = 0x7f0205b0;
        public static final int mood_headbg_sel = 0x7f0205b1;
        public static final int mood_notsel = 0x7f0205b2;
        public static final int mood_right_bg4 = 0x7f0205b3;
        public static final int mood_sel = 0x7f0205b4;
        public static final int my_button_bg1 = 0x7f0205b5;
        public static final int my_button_bg2 = 0x7f0205b6;
        public static final int my_button_bg4 = 0x7f0205b7;
        public static final int my_button_bg_13 = 0x7f0205b8;
        public static final int my_f = 0x7f0205b9;
        public static final int my_personal_zan1 = 0x7f0205ba;
        public static final int my_personal_zan3 = 0x7f0205bb;
        public static final int my_sport_bjhd = 0x7f0205bc;
        public static final int my_sport_title1_1 = 0x7f0205bd;
        public static final int my_sport_title1_2 = 0x7f0205be;
        public static final int my_sport_title1_3 = 0x7f0205bf;
        public static final int my_sport_title2_2 = 0x7f0205c0;
        public static final int nothing_icon1 = 0x7f0205c1;
        public static final int nothing_icon2 = 0x7f0205c2;
        public static final int nothing_icon3 = 0x7f0205c3;
        public static final int nothing_icon4 = 0x7f0205c4;
        public static final int obdeno_face_del_icon = 0x7f0205c5;
        public static final int obdeno_line = 0x7f0205c6;
        public static final int obdeno_more_grouplive_select = 0x7f0205c7;
        public static final int obdeno_more_ipphone_select = 0x7f0205c8;
        public static final int obdeno_more_send_pic_select = 0x7f0205c9;
        public static final int obdeno_more_send_video_select = 0x7f0205ca;
        public static final int obdeno_more_sendlocation_select = 0x7f0205cb;
        public static final int obdeno_more_videophone_select = 0x7f0205cc;
        public static final int obdeno_piont_d1 = 0x7f0205cd;
        public static final int obdeno_piont_d2 = 0x7f0205ce;
        public static final int order_form_background = 0x7f0205cf;
        public static final int order_sport_icon = 0x7f0205d0;
        public static final int pay_set_n = 0x7f0205d1;
        public static final int pay_set_y = 0x7f0205d2;
        public static final int pictures_no = 0x7f0205d3;
        public static final int pop_place_n = 0x7f0205d4;
        public static final int re_sex_1_1 = 0x7f0205d5;
        public static final int re_sex_1_2 = 0x7f0205d6;
        public static final int re_sex_2_1 = 0x7f0205d7;
        public static final int re_sex_2_2 = 0x7f0205d8;
        public static final int re_sex_men = 0x7f0205d9;
        public static final int re_sex_women = 0x7f0205da;
        public static final int s_men = 0x7f0205db;
        public static final int s_women = 0x7f0205dc;
        public static final int selected_fight_icon = 0x7f0205dd;
        public static final int selected_venues_icon = 0x7f0205de;
        public static final int sf_gou = 0x7f0205df;
        public static final int site_selectbg = 0x7f0205e0;
        public static final int site_selected = 0x7f0205e1;
        public static final int site_tvbg = 0x7f0205e2;
        public static final int site_unselect = 0x7f0205e3;
        public static final int small_zan_f = 0x7f0205e4;
        public static final int small_zan_n = 0x7f0205e5;
        public static final int sport_bottom_bg3 = 0x7f0205e6;
        public static final int sport_jinxingzhong = 0x7f0205e7;
        public static final int sport_lv1 = 0x7f0205e8;
        public static final int sport_lv2 = 0x7f0205e9;
        public static final int sport_lv3 = 0x7f0205ea;
        public static final int sport_lv4 = 0x7f0205eb;
        public static final int sport_lv5 = 0x7f0205ec;
        public static final int sport_lv6 = 0x7f0205ed;
        public static final int sport_no = 0x7f0205ee;
        public static final int sport_site_time = 0x7f0205ef;
        public static final int sport_site_time_check = 0x7f0205f0;
        public static final int sport_sort = 0x7f0205f1;
        public static final int sport_sort_check = 0x7f0205f2;
        public static final int sport_type_11 = 0x7f0205f3;
        public static final int sport_type_9 = 0x7f0205f4;
        public static final int sport_type_site = 0x7f0205f5;
        public static final int sport_type_site_check = 0x7f0205f6;
        public static final int sport_yes232 = 0x7f0205f7;
        public static final int sport_yijiesu = 0x7f0205f8;
        public static final int sport_zhaomuzhong = 0x7f0205f9;
        public static final int sporttype_1 = 0x7f0205fa;
        public static final int sporttype_10 = 0x7f0205fb;
        public static final int sporttype_11 = 0x7f0205fc;
        public static final int sporttype_12 = 0x7f0205fd;
        public static final int sporttype_13 = 0x7f0205fe;
        public static final int sporttype_14 = 0x7f0205ff;
        public static final int sporttype_15 = 0x7f020600;
        public static final int sporttype_16 = 0x7f020601;
        public static final int sporttype_17 = 0x7f020602;
        public static final int sporttype_18 = 0x7f020603;
        public static final int sporttype_19 = 0x7f020604;
        public static final int sporttype_2 = 0x7f020605;
        public static final int sporttype_3 = 0x7f020606;
        public static final int sporttype_4 = 0x7f020607;
        public static final int sporttype_5 = 0x7f020608;
        public static final int sporttype_6 = 0x7f020609;
        public static final int sporttype_7 = 0x7f02060a;
        public static final int sporttype_8 = 0x7f02060b;
        public static final int sporttype_9 = 0x7f02060c;
        public static final int step_ranking_red = 0x7f02060d;
        public static final int step_voice_bg1 = 0x7f02060e;
        public static final int step_voice_bg2 = 0x7f02060f;
        public static final int stet_share_bq_1_1 = 0x7f020610;
        public static final int stet_share_bq_1_2 = 0x7f020611;
        public static final int stet_share_bq_2_1 = 0x7f020612;
        public static final int stet_share_bq_2_2 = 0x7f020613;
        public static final int stet_share_bq_3_1 = 0x7f020614;
        public static final int stet_share_bq_3_2 = 0x7f020615;
        public static final int stet_share_bq_4_1 = 0x7f020616;
        public static final int stet_share_bq_4_2 = 0x7f020617;
        public static final int stet_share_bq_5_1 = 0x7f020618;
        public static final int stet_share_bq_5_2 = 0x7f020619;
        public static final int about_logo = 0x7f020001;
        public static final int achievement_bg_man1 = 0x7f020002;
        public static final int achievement_bg_man3 = 0x7f020003;
        public static final int achievement_bg_woman1 = 0x7f020004;
        public static final int achievement_bg_woman3 = 0x7f020005;
        public static final int achievement_calories = 0x7f020006;
        public static final int achievement_distance_man = 0x7f020007;
        public static final int achievement_distance_woman = 0x7f020008;
        public static final int achievement_food_image = 0x7f020009;
        public static final int achievement_food_image2 = 0x7f02000a;
        public static final int achievement_man_bg_circle = 0x7f02000b;
        public static final int achievement_share_man = 0x7f02000c;
        public static final int achievement_share_woman = 0x7f02000d;
        public static final int achievement_woman_bg_circle = 0x7f02000e;
        public static final int activity_login_main_bg = 0x7f02000f;
        public static final int activity_login_main_login_bg = 0x7f020010;
        public static final int activity_login_main_register_bg = 0x7f020011;
        public static final int activity_new_login_bg = 0x7f020012;
        public static final int activity_new_login_center_bg = 0x7f020013;
        public static final int activity_new_login_check_box_bg = 0x7f020014;
        public static final int activity_new_login_check_box_select_icon = 0x7f020015;
        public static final int activity_new_login_countdown_bg = 0x7f020016;
        public static final int activity_new_login_input_box_bg = 0x7f020017;
        public static final int activity_new_login_login_bg = 0x7f020018;
        public static final int activity_register_close_btn = 0x7f020019;
        public static final int activity_register_countdown_bg = 0x7f02001a;
        public static final int activity_register_get_code_bg = 0x7f02001b;
        public static final int activity_register_logo = 0x7f02001c;
        public static final int activity_register_register_bg = 0x7f02001d;
        public static final int activity_register_submit_bg = 0x7f02001e;
        public static final int add_pic2 = 0x7f02001f;
        public static final int aa = 0x7f020000;
        public static final int app_loading0 = 0x7f020020;
        public static final int app_loading1 = 0x7f020021;
        public static final int app_loading2 = 0x7f020022;
        public static final int appointments_change_name = 0x7f020023;
        public static final int appointments_dialog = 0x7f020024;
        public static final int appointments_fg = 0x7f020025;
        public static final int arrow_right = 0x7f020026;
        public static final int back2 = 0x7f020027;
        public static final int bg = 0x7f020028;
        public static final int bg_camera_btn = 0x7f020029;
        public static final int bg_dashed = 0x7f02002a;
        public static final int bg_man_deepsleep_circle = 0x7f02002b;
        public static final int bg_man_sleep_circle = 0x7f02002c;
        public static final int bg_menuset_bg = 0x7f02002d;
        public static final int bg_ranking_me = 0x7f02002e;
        public static final int bg_ranking_other = 0x7f02002f;
        public static final int bg_set_cancel_press = 0x7f020030;
        public static final int bg_set_cancel_unpress = 0x7f020031;
        public static final int bg_set_goal_press = 0x7f020032;
        public static final int bg_set_goal_unpress = 0x7f020033;
        public static final int bg_shareline_bt = 0x7f020034;
        public static final int bg_shareline_press = 0x7f020035;
        public static final int bg_shareline_unpress = 0x7f020036;
        public static final int bg_shareline_woman_bt = 0x7f020037;
        public static final int bg_shareline_woman_press = 0x7f020038;
        public static final int bg_shareline_woman_unpress = 0x7f020039;
        public static final int bg_white = 0x7f02003a;
        public static final int bg_white_circle = 0x7f02003b;
        public static final int bg_woman_deepsleep_circle = 0x7f02003c;
        public static final int bg_woman_sleep_circle = 0x7f02003d;
        public static final int big_comment = 0x7f02003e;
        public static final int big_comment_f2 = 0x7f02003f;
        public static final int big_comment_n2 = 0x7f020040;
        public static final int big_zan_f2 = 0x7f020041;
        public static final int big_zan_n = 0x7f020042;
        public static final int bind_mobile = 0x7f020043;
        public static final int binding_mobile = 0x7f020044;
        public static final int bottom_switch_f = 0x7f020045;
        public static final int bottom_switch_n = 0x7f020046;
        public static final int bt_set_cancel_btn = 0x7f020047;
        public static final int btn_back_to_top = 0x7f020048;
        public static final int btn_back_to_top_click = 0x7f020049;
        public static final int btn_back_to_top_normal = 0x7f02004a;
        public static final int btn_bg_light_green_selector = 0x7f02004b;
        public static final int btn_camera_back = 0x7f02004c;
        public static final int btn_camera_back_click = 0x7f02004d;
        public static final int btn_camera_back_normal = 0x7f02004e;
        public static final int btn_camera_shutter = 0x7f02004f;
        public static final int btn_camera_shutter_click = 0x7f020050;
        public static final int btn_camera_shutter_normal = 0x7f020051;
        public static final int btn_camera_switch = 0x7f020052;
        public static final int btn_camera_switch_click = 0x7f020053;
        public static final int btn_camera_switch_normal = 0x7f020054;
        public static final int btn_coach_guanzhu = 0x7f020055;
        public static final int btn_coach_guanzhu_girl = 0x7f020056;
        public static final int btn_coach_yuyue = 0x7f020057;
        public static final int btn_create_sport = 0x7f020058;
        public static final int btn_crop_operator = 0x7f020059;
        public static final int btn_crop_operator_save = 0x7f02005a;
        public static final int btn_crop_pressed = 0x7f02005b;
        public static final int btn_green = 0x7f02005c;
        public static final int btn_login_bg = 0x7f02005d;
        public static final int btn_login_bg_check = 0x7f02005e;
        public static final int btn_radio_off = 0x7f02005f;
        public static final int btn_radio_on = 0x7f020060;
        public static final int btn_selectcity_city = 0x7f020061;
        public static final int btn_selectcity_city_n = 0x7f020062;
        public static final int btn_selectcity_city_y = 0x7f020063;
        public static final int btn_selectcity_group = 0x7f020064;
        public static final int btn_selectcity_group_n = 0x7f020065;
        public static final int btn_selectcity_group_y = 0x7f020066;
        public static final int btn_selectcity_sys = 0x7f020067;
        public static final int btn_selectcity_sys_n = 0x7f020068;
        public static final int btn_selectcity_sys_y = 0x7f020069;
        public static final int btn_style_alert_dialog_button = 0x7f02006a;
        public static final int btn_style_alert_dialog_button_normal = 0x7f02006b;
        public static final int btn_style_alert_dialog_button_pressed = 0x7f02006c;
        public static final int btn_style_alert_dialog_cancel = 0x7f02006d;
        public static final int btn_style_alert_dialog_cancel_normal = 0x7f02006e;
        public static final int btn_style_alert_dialog_cancel_pressed = 0x7f02006f;
        public static final int button = 0x7f020070;
        public static final int button1 = 0x7f020071;
        public static final int button2 = 0x7f020072;
        public static final int button_font_style = 0x7f020073;
        public static final int button_font_style2 = 0x7f020074;
        public static final int button_selector = 0x7f020075;
        public static final int button_text_changer_selectot = 0x7f020076;
        public static final int button_text_changer_selectot_2 = 0x7f020077;
        public static final int button_text_changer_selectot_3 = 0x7f020078;
        public static final int button_text_changer_selectot_4 = 0x7f020079;
        public static final int button_text_changer_selectot_5 = 0x7f02007a;
        public static final int button_text_changer_selectot_6 = 0x7f02007b;
        public static final int camera_location_icon = 0x7f02007c;
        public static final int camera_me_logo = 0x7f02007d;
        public static final int can_fight = 0x7f02007e;
        public static final int chat = 0x7f02007f;
        public static final int chat_cdd = 0x7f020080;
        public static final int chat_check = 0x7f020081;
        public static final int chat_check_point = 0x7f020082;
        public static final int chat_check_s = 0x7f020083;
        public static final int chat_f = 0x7f020084;
        public static final int chat_fj = 0x7f020085;
        public static final int chat_fj1 = 0x7f020086;
        public static final int chat_fj2 = 0x7f020087;
        public static final int chat_n = 0x7f020088;
        public static final int chat_point = 0x7f020089;
        public static final int chat_serch = 0x7f02008a;
        public static final int chat_serch1 = 0x7f02008b;
        public static final int chat_serch2 = 0x7f02008c;
        public static final int chat_time = 0x7f02008d;
        public static final int chat_wz = 0x7f02008e;
        public static final int chat_xl = 0x7f02008f;
        public static final int chat_xl1 = 0x7f020090;
        public static final int chat_xl2 = 0x7f020091;
        public static final int chats_close2 = 0x7f020092;
        public static final int chats_putimage1 = 0x7f020093;
        public static final int chats_putimage2 = 0x7f020094;
        public static final int chats_putimage3 = 0x7f020095;
        public static final int chats_select_bj = 0x7f020096;
        public static final int check_left_btn = 0x7f020097;
        public static final int check_look = 0x7f020098;
        public static final int check_point = 0x7f020099;
        public static final int check_right_btn = 0x7f02009a;
        public static final int check_single_btn = 0x7f02009b;
        public static final int check_state2 = 0x7f02009c;
        public static final int check_state_1 = 0x7f02009d;
        public static final int check_state_2 = 0x7f02009e;
        public static final int check_state_2_1 = 0x7f02009f;
        public static final int check_state_2_2 = 0x7f0200a0;
        public static final int check_state_3_1 = 0x7f0200a1;
        public static final int check_state_3_2 = 0x7f0200a2;
        public static final int check_step_start = 0x7f0200a3;
        public static final int circle1 = 0x7f0200a4;
        public static final int circle1_1 = 0x7f0200a5;
        public static final int circle1_2 = 0x7f0200a6;
        public static final int circle2 = 0x7f0200a7;
        public static final int circle3 = 0x7f0200a8;
        public static final int clause_check = 0x7f0200a9;
        public static final int club_attention = 0x7f0200aa;
        public static final int club_boy = 0x7f0200ab;
        public static final int club_comment = 0x7f0200ac;
        public static final int club_count_bg = 0x7f0200ad;
        public static final int club_create_btn = 0x7f0200ae;
        public static final int club_create_img1 = 0x7f0200af;
        public static final int club_create_img2 = 0x7f0200b0;
        public static final int club_create_img3 = 0x7f0200b1;
        public static final int club_create_img4 = 0x7f0200b2;
        public static final int club_create_img5 = 0x7f0200b3;
        public static final int club_girl = 0x7f0200b4;
        public static final int club_index_add_f = 0x7f0200b5;
        public static final int club_index_add_n = 0x7f0200b6;
        public static final int club_index_add_s = 0x7f0200b7;
        public static final int club_info = 0x7f0200b8;
        public static final int club_info_btn_selector = 0x7f0200b9;
        public static final int club_info_check = 0x7f0200ba;
        public static final int club_join = 0x7f0200bb;
        public static final int club_member_count_bg = 0x7f0200bc;
        public static final int club_more_notice = 0x7f0200bd;
        public static final int club_more_notice_check = 0x7f0200be;
        public static final int club_notice = 0x7f0200bf;
        public static final int club_notice_icon = 0x7f0200c0;
        public static final int club_notice_more_selector = 0x7f0200c1;
        public static final int club_qunliao = 0x7f0200c2;
        public static final int club_sort = 0x7f0200c3;
        public static final int club_sort_check = 0x7f0200c4;
        public static final int cmonversation_add = 0x7f0200c5;
        public static final int coach_boy_bg = 0x7f0200c6;
        public static final int coach_girl_bg = 0x7f0200c7;
        public static final int coach_guanzhu_girl_n = 0x7f0200c8;
        public static final int coach_guanzhu_girl_s = 0x7f0200c9;
        public static final int coach_guanzhu_n = 0x7f0200ca;
        public static final int coach_guanzhu_s = 0x7f0200cb;
        public static final int coach_level_1_boy = 0x7f0200cc;
        public static final int coach_level_1_girl = 0x7f0200cd;
        public static final int coach_level_2_boy = 0x7f0200ce;
        public static final int coach_level_2_girl = 0x7f0200cf;
        public static final int coach_level_3_boy = 0x7f0200d0;
        public static final int coach_level_3_girl = 0x7f0200d1;
        public static final int coach_level_4_boy = 0x7f0200d2;
        public static final int coach_level_4_girl = 0x7f0200d3;
        public static final int coach_level_5_boy = 0x7f0200d4;
        public static final int coach_level_5_girl = 0x7f0200d5;
        public static final int coach_location = 0x7f0200d6;
        public static final int coach_type_one = 0x7f0200d7;
        public static final int coach_type_two = 0x7f0200d8;
        public static final int coach_yuyue_n = 0x7f0200d9;
        public static final int coach_yuyue_s = 0x7f0200da;
        public static final int color_cursor = 0x7f0200db;
        public static final int come1_1 = 0x7f0200dc;
        public static final int come1_2 = 0x7f0200dd;
        public static final int come2_1 = 0x7f0200de;
        public static final int come2_2 = 0x7f0200df;
        public static final int come3_1 = 0x7f0200e0;
        public static final int come3_2 = 0x7f0200e1;
        public static final int come4_1 = 0x7f0200e2;
        public static final int come4_2 = 0x7f0200e3;
        public static final int comment = 0x7f0200e4;
        public static final int comment_off = 0x7f0200e5;
        public static final int comment_on = 0x7f0200e6;
        public static final int comment_selector = 0x7f0200e7;
        public static final int common_blue_btn_normal = 0x7f0200e8;
        public static final int common_btn_down = 0x7f0200e9;
        public static final int common_check_box_bg = 0x7f0200ea;
        public static final int common_check_box_big_bg = 0x7f0200eb;
        public static final int common_check_box_off = 0x7f0200ec;
        public static final int common_check_box_on = 0x7f0200ed;
        public static final int common_edit_txt_bg = 0x7f0200ee;
        public static final int common_gray_bth_bg = 0x7f0200ef;
        public static final int common_gray_btn_normal = 0x7f0200f0;
        public static final int common_image_view_rotate_ni_btn = 0x7f0200f1;
        public static final int common_image_view_rotate_shun_btn_normal = 0x7f0200f2;
        public static final int common_image_view_rotate_shun_btn_pressed = 0x7f0200f3;
        public static final int common_list_bg_custome_full_normal = 0x7f0200f4;
        public static final int common_list_bg_custome_full_pressed = 0x7f0200f5;
        public static final int common_login_btn = 0x7f0200f6;
        public static final int common_pull_down_arrow = 0x7f0200f7;
        public static final int common_radio_button_choose = 0x7f0200f8;
        public static final int common_radio_button_select = 0x7f0200f9;
        public static final int common_raido_button_bg = 0x7f0200fa;
        public static final int common_red_btn_bg = 0x7f0200fb;
        public static final int common_settings_item_bg_group_full = 0x7f0200fc;
        public static final int common_title_btn_back = 0x7f0200fd;
        public static final int common_title_btn_general = 0x7f0200fe;
        public static final int common_toast_bg = 0x7f0200ff;
        public static final int common_toast_image_right = 0x7f020100;
        public static final int common_toast_image_wrong = 0x7f020101;
        public static final int composer_button = 0x7f020102;
        public static final int composer_button_normal = 0x7f020103;
        public static final int composer_button_pressed = 0x7f020104;
        public static final int composer_icn_plus = 0x7f020105;
        public static final int composer_icn_plus_normal = 0x7f020106;
        public static final int composer_icn_plus_pressed = 0x7f020107;
        public static final int con_detail_like = 0x7f020108;
        public static final int con_detail_right = 0x7f020109;
        public static final int con_detail_right_press = 0x7f02010a;
        public static final int con_detail_unlike = 0x7f02010b;
        public static final int confirm_btn = 0x7f02010c;
        public static final int confirmation_dialog_line1 = 0x7f02010d;
        public static final int conservation_adv_icon = 0x7f02010e;
        public static final int conservation_hot = 0x7f02010f;
        public static final int conservation_top = 0x7f020110;
        public static final int conservion_delete = 0x7f020111;
        public static final int conversation_create_delete = 0x7f020112;
        public static final int conversation_detail_index_s = 0x7f020113;
        public static final int conversation_discuis_index_s = 0x7f020114;
        public static final int dashed_bg = 0x7f020115;

        public static final int datainp1 = 0x7f020116;

        public static final int date_bottom_big_selector = 0x7f020117;
        public static final int date_bottom_small_selector = 0x7f020118;
        public static final int date_left = 0x7f020119;
        public static final int date_right = 0x7f02011a;
        public static final int date_selected = 0x7f02011b;
        public static final int date_selected_bottom_big_off = 0x7f02011c;
        public static final int date_selected_bottom_big_on = 0x7f02011d;
        public static final int date_selected_bottom_small_off = 0x7f02011e;
        public static final int date_selected_bottom_small_on = 0x7f02011f;
        public static final int date_selected_top_big_off = 0x7f020120;
        public static final int date_selected_top_big_on = 0x7f020121;
        public static final int date_selected_top_small_off = 0x7f020122;
        public static final int date_selected_top_small_on = 0x7f020123;
        public static final int date_top_big_selector = 0x7f020124;
        public static final int date_top_small_selector = 0x7f020125;

        public static final int default_head_img = 0x7f020126;
        public static final int default_indicator_arrow = 0x7f020127;
        public static final int default_indicator_rotate = 0x7f020128;
        public static final int delete = 0x7f020129;
        public static final int delete_iname = 0x7f02012a;
        public static final int develop_img = 0x7f02012b;
        public static final int dialog_bg_click = 0x7f02012c;
        public static final int dialog_bg_normal = 0x7f02012d;
        public static final int dialog_button_colorlist = 0x7f02012e;
        public static final int dialog_button_submit = 0x7f02012f;
        public static final int dialog_cut_line = 0x7f020130;
        public static final int dialog_sign = 0x7f020131;
        public static final int dialog_sign_already = 0x7f020132;
        public static final int dialog_sign_faliure = 0x7f020133;
        public static final int dialog_sign_success = 0x7f020134;
        public static final int dialog_split_h = 0x7f020135;
        public static final int dialog_split_v = 0x7f020136;

        public static final int dijiazhuan = 0x7f020137;
        public static final int dir_choose = 0x7f020138;
        public static final int dis_yue = 0x7f020139;
        public static final int discussion1 = 0x7f02013a;
        public static final int discussion2 = 0x7f02013b;

        public static final int dun = 0x7f02013c;

        public static final int dynamic_delete = 0x7f02013d;
        public static final int ease_appitem_del_btn_normal = 0x7f02013e;
        public static final int ease_appitem_del_btn_pressed = 0x7f02013f;
        public static final int ease_btn_blue_normal_shape = 0x7f020140;
        public static final int ease_btn_blue_pressed_shape = 0x7f020141;
        public static final int ease_btn_blue_selector = 0x7f020142;
        public static final int ease_btn_cancel_bj = 0x7f020143;
        public static final int ease_btn_cancel_normal_shape = 0x7f020144;
        public static final int ease_btn_cancel_pressed_shape = 0x7f020145;
        public static final int ease_chat_image_normal = 0x7f020146;
        public static final int ease_chat_image_pressed = 0x7f020147;
        public static final int ease_chat_image_selector = 0x7f020148;
        public static final int ease_chat_item_file = 0x7f020149;
        public static final int ease_chat_location_pressed = 0x7f02014a;
        public static final int ease_chat_press_speak_btn = 0x7f02014b;
        public static final int ease_chat_send_btn_selector = 0x7f02014c;
        public static final int ease_chat_takepic_normal = 0x7f02014d;
        public static final int ease_chat_takepic_pressed = 0x7f02014e;
        public static final int ease_chat_takepic_selector = 0x7f02014f;
        public static final int ease_chat_video_call_receive = 0x7f020150;
        public static final int ease_chat_video_call_self = 0x7f020151;
        public static final int ease_chat_video_mask_to = 0x7f020152;
        public static final int ease_chat_voice_call_receive = 0x7f020153;
        public static final int ease_chat_voice_call_self = 0x7f020154;
        public static final int ease_chatfrom_bg = 0x7f020155;
        public static final int ease_chatfrom_bg_focused = 0x7f020156;
        public static final int ease_chatfrom_bg_normal = 0x7f020157;
        public static final int ease_chatfrom_voice_playing = 0x7f020158;
        public static final int ease_chatfrom_voice_playing_f1 = 0x7f020159;
        public static final int ease_chatfrom_voice_playing_f2 = 0x7f02015a;
        public static final int ease_chatfrom_voice_playing_f3 = 0x7f02015b;
        public static final int ease_chatting_biaoqing_btn_enable = 0x7f02015c;
        public static final int ease_chatting_biaoqing_btn_normal = 0x7f02015d;
        public static final int ease_chatting_setmode_keyboard_btn = 0x7f02015e;
        public static final int ease_chatting_setmode_keyboard_btn_normal = 0x7f02015f;
        public static final int ease_chatting_setmode_keyboard_btn_pressed = 0x7f020160;
        public static final int ease_chatting_setmode_voice_btn = 0x7f020161;
        public static final int ease_chatting_setmode_voice_btn_normal = 0x7f020162;
        public static final int ease_chatting_setmode_voice_btn_pressed = 0x7f020163;
        public static final int ease_chatto_bg = 0x7f020164;
        public static final int ease_chatto_bg_focused = 0x7f020165;
        public static final int ease_chatto_bg_normal = 0x7f020166;
        public static final int ease_chatto_voice_playing = 0x7f020167;
        public static final int ease_chatto_voice_playing_f1 = 0x7f020168;
        public static final int ease_chatto_voice_playing_f2 = 0x7f020169;
        public static final int ease_chatto_voice_playing_f3 = 0x7f02016a;
        public static final int ease_close_icon = 0x7f02016b;
        public static final int ease_common_tab_bg = 0x7f02016c;
        public static final int ease_default_avatar = 0x7f02016d;
        public static final int ease_default_expression = 0x7f02016e;
        public static final int ease_default_image = 0x7f02016f;
        public static final int ease_delete_expression = 0x7f020170;
        public static final int ease_dot_emojicon_selected = 0x7f020171;
        public static final int ease_dot_emojicon_unselected = 0x7f020172;
        public static final int ease_edit_text_bg = 0x7f020173;
        public static final int ease_group_icon = 0x7f020174;
        public static final int ease_input_bar_bg_active = 0x7f020175;
        public static final int ease_input_bar_bg_normal = 0x7f020176;
        public static final int ease_location_msg = 0x7f020177;
        public static final int ease_mm_listitem = 0x7f020178;
        public static final int ease_mm_listitem_disable = 0x7f020179;
        public static final int ease_mm_listitem_grey = 0x7f02017a;
        public static final int ease_mm_listitem_grey_normal = 0x7f02017b;
        public static final int ease_mm_listitem_pressed = 0x7f02017c;
        public static final int ease_mm_listitem_simple = 0x7f02017d;
        public static final int ease_mm_title_back = 0x7f02017e;


        public static final int jiao_1 = 2130838272;
        public static final int jiao_11 = 2130838273;
        public static final int jiao_2 = 2130838274;
        public static final int jiao_21 = 2130838275;
        public static final int jiao_3 = 2130838276;
        public static final int jiao_31 = 2130838277;
        public static final int jiao_4 = 2130838278;
        public static final int jiao_41 = 2130838279;



        public static final int ease_mm_title_remove = 2130837887;
        public static final int ic_launcher = 2130838219;
        public static final int ic_km_bg = 2130838218;
        public static final int login_bottom_bg = 2130838306;
        public static final int ic_lockscreen_glowdot = 2130838222;
        public static final int ic_lockscreen_handle_normal = 2130838223;
        public static final int ic_lockscreen_handle_pressed = 2130838224;
        public static final int ic_lockscreen_camera_normal = 2130838221;
        public static final int ic_lockscreen_camera_activated = 2130838220;
        public static final int ic_item_unlock = 2130838217;
        public static final int ic_item_camera = 2130838216;
        public static final int login_back_selector = 2130838304;
        public static final int img_weight_setting_plate = 2130838263;
        public static final int img_weight_setting_indicator = 2130838262;
        public static final int img_weight_picker_bg = 2130838261;
        public static final int green = 2130838150;
        public static final int img_height_setting_indicator = 2130838259;
        public static final int img_height_setting_rule = 2130838260;
        public static final int img_height_picker_bg = 2130838258;
        public static final int ic_alarm_alert_touch_handle = 2130838215;
        public static final int ic_alarm_alert_outerring = 2130838214;
        public static final int item_recharge_unselect = 2130838270;
        public static final int item_recharge_select = 2130838269;
        public static final int item_card_use = 2130838268;
        public static final int item_card_record = 2130838267;
        public static final int login_btn = 2130838307;
        public static final int login_account = 2130838303;
        public static final int login_bg = 2130838305;
        public static final int ee_24 = 2130837942;
        public static final int head_hui = 2130838159;
        public static final int head = 2130838157;
        public static final int ease_msg_state_fail_resend = 2130837888;
        public static final int ease_msg_state_fail_resend_pressed = 2130837889;
        public static final int ease_msg_state_failed_resend = 2130837890;
        public static final int ease_open_icon = 2130837891;
        public static final int ease_record_animate_01 = 2130837892;
        public static final int ease_record_animate_02 = 2130837893;
        public static final int ease_record_animate_03 = 2130837894;
        public static final int ease_record_animate_04 = 2130837895;
        public static final int ease_record_animate_05 = 2130837896;
        public static final int ease_record_animate_06 = 2130837897;
        public static final int ease_record_animate_07 = 2130837898;
        public static final int ease_record_animate_08 = 2130837899;
        public static final int ease_record_animate_09 = 2130837900;
        public static final int ease_record_animate_10 = 2130837901;
        public static final int ease_record_animate_11 = 2130837902;
        public static final int ease_record_animate_12 = 2130837903;
        public static final int ease_record_animate_13 = 2130837904;
        public static final int ease_record_animate_14 = 2130837905;
        public static final int ease_recording_hint_bg = 2130837906;
        public static final int ease_recording_text_hint_bg = 2130837907;
        public static final int ease_seabar_input = 2130837908;
        public static final int ease_search_bar_icon_normal = 2130837909;
        public static final int ease_search_clear = 2130837910;
        public static final int ease_search_clear_normal = 2130837911;
        public static final int ease_search_clear_pressed = 2130837912;
        public static final int ease_show_head_toast_bg = 2130837913;
        public static final int ease_sidebar_background_pressed = 2130837914;
        public static final int ease_slidetab_bg_press = 2130837915;
        public static final int ease_timestampe_bg = 2130837916;
        public static final int ease_to_group_details_normal = 2130837917;
        public static final int ease_type_select_btn = 2130837918;
        public static final int ease_type_select_btn_nor = 2130837919;
        public static final int ease_type_select_btn_pressed = 2130837920;
        public static final int ease_unread_count_bg = 2130837921;
        public static final int ease_unread_dot = 2130837922;
        public static final int ease_video_download_btn_nor = 2130837923;
        public static final int ease_video_play_btn_small_nor = 2130837924;
        public static final int ease_voice_unread = 2130837925;
        public static final int ee_1 = 2130837926;
        public static final int ee_10 = 2130837927;
        public static final int ee_11 = 2130837928;
        public static final int ee_12 = 2130837929;
        public static final int ee_13 = 2130837930;
        public static final int ee_14 = 2130837931;
        public static final int ee_15 = 2130837932;
        public static final int ee_16 = 2130837933;
        public static final int ee_17 = 2130837934;
        public static final int ee_18 = 2130837935;
        public static final int ee_19 = 2130837936;
        public static final int ee_2 = 2130837937;
        public static final int ee_20 = 2130837938;
        public static final int ee_21 = 2130837939;
        public static final int ee_22 = 2130837940;
        public static final int ee_23 = 2130837941;
        public static final int ee_25 = 2130837943;
        public static final int ee_26 = 2130837944;
        public static final int ee_27 = 2130837945;
        public static final int ee_28 = 2130837946;
        public static final int ee_29 = 2130837947;
        public static final int ee_3 = 2130837948;
        public static final int ee_30 = 2130837949;
        public static final int ee_31 = 2130837950;
        public static final int ee_32 = 2130837951;
        public static final int ee_33 = 2130837952;
        public static final int ee_34 = 2130837953;
        public static final int ee_35 = 2130837954;
        public static final int ee_4 = 2130837955;
        public static final int ee_5 = 2130837956;
        public static final int ee_6 = 2130837957;
        public static final int ee_7 = 2130837958;
        public static final int ee_8 = 2130837959;
        public static final int ee_9 = 2130837960;
        public static final int em_actionbar_camera_icon = 2130837961;
        public static final int em_add = 2130837962;
        public static final int em_add_public_group = 2130837963;
        public static final int em_app_pref_bg = 2130837964;
        public static final int em_appitem_del_btn = 2130837965;
        public static final int em_btn_bottom_selector = 2130837966;
        public static final int em_btn_gray_normal_shape = 2130837967;
        public static final int em_btn_gray_pressed_shape = 2130837968;
        public static final int em_btn_gray_selector = 2130837969;
        public static final int em_btn_green_normal_shape = 2130837970;
        public static final int em_btn_green_pressed_shape = 2130837971;
        public static final int em_btn_green_selector = 2130837972;
        public static final int em_btn_logout_normal_shape = 2130837973;
        public static final int em_btn_logout_pressed_shape = 2130837974;
        public static final int em_btn_style_alert_dialog_background = 2130837975;
        public static final int em_btn_style_alert_dialog_special = 2130837976;
        public static final int em_btn_white_normal_shape = 2130837977;
        public static final int em_btn_white_pressed_shape = 2130837978;
        public static final int em_button_bg = 2130837979;
        public static final int em_button_login_bg = 2130837980;
        public static final int em_button_myprofile_selector = 2130837981;
        public static final int em_button_normal_shape = 2130837982;
        public static final int em_button_register_bg = 2130837983;
        public static final int em_button_selector_shape = 2130837984;
        public static final int em_camera_switch_normal = 2130837985;
        public static final int em_camera_switch_pressed = 2130837986;
        public static final int em_camera_switch_selector = 2130837987;
        public static final int em_chat_error_item_bg = 2130837988;
        public static final int em_chat_file_normal = 2130837989;
        public static final int em_chat_file_pressed = 2130837990;
        public static final int em_chat_file_selector = 2130837991;
        public static final int em_chat_video_normal = 2130837992;
        public static final int em_chat_video_pressed = 2130837993;
        public static final int em_chat_video_selector = 2130837994;
        public static final int em_checkbox_bg_gray_selector = 2130837995;
        public static final int em_checkbox_bg_selector = 2130837996;
        public static final int em_contact_list_normal = 2130837997;
        public static final int em_contact_list_selected = 2130837998;
        public static final int em_context_menu_item_bg = 2130837999;
        public static final int em_conversation_normal = 2130838000;
        public static final int em_conversation_selected = 2130838001;
        public static final int em_default_avatar = 2130838002;
        public static final int em_dx_checkbox_gray_on = 2130838003;
        public static final int em_dx_checkbox_off = 2130838004;
        public static final int em_dx_checkbox_on = 2130838005;
        public static final int em_empty_photo = 2130838006;
        public static final int em_group_icon = 2130838007;
        public static final int em_groups_icon = 2130838008;
        public static final int em_ic_right_arrow = 2130838009;
        public static final int em_icon_account = 2130838010;
        public static final int em_icon_pwd = 2130838011;
        public static final int em_login_error_icon = 2130838012;
        public static final int em_main_bottom_item_bg = 2130838013;
        public static final int em_mm_title_act_btn = 2130838014;
        public static final int em_mm_title_act_btn_normal = 2130838015;
        public static final int em_mm_title_act_btn_pressed = 2130838016;
        public static final int em_mm_title_back = 2130838017;
        public static final int em_msg_state_fail_resend = 2130838018;
        public static final int em_new_friends_icon = 2130838019;
        public static final int em_nickename_input_bg = 2130838020;
        public static final int em_photogrid_list_selector = 2130838021;
        public static final int em_profile_headphoto_update_icon = 2130838022;
        public static final int em_roominfo_add_btn = 2130838023;
        public static final int em_roominfo_add_btn_normal = 2130838024;
        public static final int em_roominfo_add_btn_pressed = 2130838025;
        public static final int em_seabar_input = 2130838026;
        public static final int em_search_bar_icon_normal = 2130838027;
        public static final int em_settings_normal = 2130838028;
        public static final int em_settings_selected = 2130838029;
        public static final int em_show_head_toast_bg = 2130838030;
        public static final int em_smiley_add_btn = 2130838031;
        public static final int em_smiley_add_btn_nor = 2130838032;
        public static final int em_smiley_add_btn_pressed = 2130838033;
        public static final int em_smiley_minus_btn = 2130838034;
        public static final int em_smiley_minus_btn_nor = 2130838035;
        public static final int em_smiley_minus_btn_pressed = 2130838036;
        public static final int em_splash = 2130838037;
        public static final int em_splash_logo = 2130838038;
        public static final int em_tab_chat_bg = 2130838039;
        public static final int em_tab_contact_list_bg = 2130838040;
        public static final int em_tab_setting_bg = 2130838041;
        public static final int em_to_group_details_normal = 2130838042;
        public static final int em_unread_count_bg = 2130838043;
        public static final int em_unread_dot = 2130838044;
        public static final int em_video_recorder_start_btn = 2130838045;
        public static final int em_video_recorder_stop_btn = 2130838046;
        public static final int em_welcom_logo = 2130838047;
        public static final int empty_photo = 2130838048;
        public static final int exit_club_face = 2130838049;
        public static final int fanhuishouye = 2130838050;
        public static final int fight_selected = 2130838051;
        public static final int find = 2130838052;
        public static final int find3_boy = 2130838053;
        public static final int find3_girl = 2130838054;
        public static final int find_check = 2130838055;
        public static final int find_check_s = 2130838056;
        public static final int find_f = 2130838057;
        public static final int find_n = 2130838058;
        public static final int first_login_point = 2130838059;
        public static final int first_login_selector_come1 = 2130838060;
        public static final int first_login_selector_come2 = 2130838061;
        public static final int first_login_selector_come3 = 2130838062;
        public static final int first_login_selector_come4 = 2130838063;
        public static final int first_login_selector_login1 = 2130838064;
        public static final int first_login_selector_login2 = 2130838065;
        public static final int first_login_selector_login3 = 2130838066;
        public static final int first_login_selector_login4 = 2130838067;
        public static final int focus_focus_failed = 2130838068;
        public static final int focus_focused = 2130838069;
        public static final int focus_focusing = 2130838070;
        public static final int friends_can_see = 2130838071;
        public static final int fullscreen_bt = 2130838072;
        public static final int fullscreen_bt_bg = 2130838073;
        public static final int gd_action_bar_item = 2130838074;
        public static final int gd_action_bar_item_focused = 2130838075;
        public static final int gd_action_bar_item_pressed = 2130838076;
        public static final int genghuanshouji = 2130838077;
        public static final int gesture_node_normal = 2130838078;
        public static final int gesture_node_pressed = 2130838079;
        public static final int gesture_node_wrong = 2130838080;
        public static final int gps_back_mylocation_man = 2130838081;
        public static final int gps_back_pic = 2130838082;
        public static final int gps_back_pic_white = 2130838083;
        public static final int gps_backgroun_circle_man = 2130838084;
        public static final int gps_backgroun_circle_woman = 2130838085;
        public static final int gps_bt_backgroun = 2130838086;
        public static final int gps_bt_backgroun_woman = 2130838087;
        public static final int gps_camera_bg = 2130838088;
        public static final int gps_camera_bg_clicked = 2130838089;
        public static final int gps_count_cun = 2130838090;
        public static final int gps_current_position = 2130838091;
        public static final int gps_current_position_man = 2130838092;
        public static final int gps_cycling_clicked_man = 2130838093;
        public static final int gps_cycling_clicked_woman = 2130838094;
        public static final int gps_cycling_unclick_man = 2130838095;
        public static final int gps_drive_clicked_man = 2130838096;
        public static final int gps_drive_clicked_woman = 2130838097;
        public static final int gps_drive_unclick_man = 2130838098;
        public static final int gps_end_position = 2130838099;
        public static final int gps_goback = 2130838100;
        public static final int gps_help_bg = 2130838101;
        public static final int gps_line_lockscreen = 2130838102;
        public static final int gps_line_type_bike = 2130838103;
        public static final int gps_line_type_driver = 2130838104;
        public static final int gps_line_type_run = 2130838105;
        public static final int gps_line_type_walk = 2130838106;
        public static final int gps_line_unlockscreen = 2130838107;
        public static final int gps_lock_screen_bg = 2130838108;
        public static final int gps_next_song = 2130838109;
        public static final int gps_pause_background_man = 2130838110;
        public static final int gps_pre_song = 2130838111;
        public static final int gps_ranking_area_city = 2130838112;
        public static final int gps_ranking_club_dot1 = 2130838113;
        public static final int gps_ranking_club_dot2 = 2130838114;
        public static final int gps_ranking_club_dot3 = 2130838115;
        public static final int gps_ranking_club_dots = 2130838116;
        public static final int gps_ranking_club_persons_no1 = 2130838117;
        public static final int gps_ranking_club_persons_no2 = 2130838118;
        public static final int gps_ranking_club_persons_no3 = 2130838119;
        public static final int gps_ranking_club_sport_persent = 2130838120;
        public static final int gps_ranking_club_top3 = 2130838121;
        public static final int gps_ranking_head_bg = 2130838122;
        public static final int gps_ranking_head_checked = 2130838123;
        public static final int gps_ranking_head_top1 = 2130838124;
        public static final int gps_ranking_head_uncheck = 2130838125;
        public static final int gps_ranking_myposition = 2130838126;
        public static final int gps_ranking_no2 = 2130838127;
        public static final int gps_ranking_no3 = 2130838128;
        public static final int gps_ranking_no_bg1 = 2130838129;
        public static final int gps_ranking_no_bg2 = 2130838130;
        public static final int gps_ranking_persion = 2130838131;
        public static final int gps_run_clicked_man = 2130838132;
        public static final int gps_run_clicked_woman = 2130838133;
        public static final int gps_run_unclick_man = 2130838134;
        public static final int gps_show_cal = 2130838135;
        public static final int gps_show_logo = 2130838136;
        public static final int gps_show_map_line = 2130838137;
        public static final int gps_show_time = 2130838138;
        public static final int gps_signal_level1_man = 2130838139;
        public static final int gps_signal_level2_man = 2130838140;
        public static final int gps_signal_level3_man = 2130838141;
        public static final int gps_sta_position = 2130838142;
        public static final int gps_start_help = 2130838143;
        public static final int gps_start_position = 2130838144;
        public static final int gps_start_song = 2130838145;
        public static final int gps_start_wrong_position = 2130838146;
        public static final int gps_walk_clicked_man = 2130838147;
        public static final int gps_walk_clicked_woman = 2130838148;
        public static final int gps_walk_unclick_man = 2130838149;
        public static final int green_qr_error = 2130838151;
        public static final int green_qr_ok = 2130838152;
        public static final int hd_face_nanguo = 2130838153;
        public static final int hd_rl_bg_press = 2130838154;
        public static final int hd_search_bg = 2130838155;
        public static final int hd_xlistview_arrow = 2130838156;
        public static final int head_blue = 2130838158;
        public static final int head_man0 = 2130838160;
        public static final int head_man1 = 2130838161;
        public static final int head_man10 = 2130838162;
        public static final int head_man11 = 2130838163;
        public static final int head_man12 = 2130838164;
        public static final int head_man13 = 2130838165;
        public static final int head_man14 = 2130838166;
        public static final int head_man15 = 2130838167;
        public static final int head_man16 = 2130838168;
        public static final int head_man17 = 2130838169;
        public static final int head_man18 = 2130838170;
        public static final int head_man19 = 2130838171;
        public static final int head_man2 = 2130838172;
        public static final int head_man20 = 2130838173;
        public static final int head_man21 = 2130838174;
        public static final int head_man22 = 2130838175;
        public static final int head_man23 = 2130838176;
        public static final int head_man24 = 2130838177;
        public static final int head_man25 = 2130838178;
        public static final int head_man26 = 2130838179;
        public static final int head_man27 = 2130838180;
        public static final int head_man28 = 2130838181;
        public static final int head_man29 = 2130838182;
        public static final int head_man3 = 2130838183;
        public static final int head_man30 = 2130838184;
        public static final int head_man31 = 2130838185;
        public static final int head_man32 = 2130838186;
        public static final int head_man33 = 2130838187;
        public static final int head_man34 = 2130838188;
        public static final int head_man35 = 2130838189;
        public static final int head_man36 = 2130838190;
        public static final int head_man37 = 2130838191;
        public static final int head_man38 = 2130838192;
        public static final int head_man39 = 2130838193;
        public static final int head_man4 = 2130838194;
        public static final int head_man5 = 2130838195;
        public static final int head_man6 = 2130838196;
        public static final int head_man7 = 2130838197;
        public static final int head_man8 = 2130838198;
        public static final int head_man9 = 2130838199;
        public static final int head_red = 2130838200;
        public static final int his_next_day_sleep = 2130838201;
        public static final int his_pre_day_sleep = 2130838202;
        public static final int hongdong_54 = 2130838203;
        public static final int hot_fenxiang_qq_f = 2130838204;
        public static final int hot_fenxiang_rr_f = 2130838205;
        public static final int hot_fenxiang_sina_f = 2130838206;
        public static final int hot_fenxiang_sina_n = 2130838207;
        public static final int hot_fenxiang_weixin_f = 2130838208;
        public static final int hot_photo_att_n = 2130838209;
        public static final int hot_photo_comm_n = 2130838210;
        public static final int obdeno_checkbox_normal = 2130838211;
        public static final int obdeno_checkbox_pressed = 2130838212;
        public static final int obdeno_sport_icon = 2130838213;
        public static final int icon_002 = 2130838225;
        public static final int icon_002_cover = 2130838226;
        public static final int icon_007 = 2130838227;
        public static final int icon_007_cover = 2130838228;
        public static final int icon_010 = 2130838229;
        public static final int icon_010_cover = 2130838230;
        public static final int icon_012 = 2130838231;
        public static final int icon_012_cover = 2130838232;
        public static final int icon_013 = 2130838233;
        public static final int icon_013_cover = 2130838234;
        public static final int icon_018 = 2130838235;
        public static final int icon_018_cover = 2130838236;
        public static final int icon_019 = 2130838237;
        public static final int icon_019_cover = 2130838238;
        public static final int icon_020 = 2130838239;
        public static final int icon_020_cover = 2130838240;
        public static final int icon_021 = 2130838241;
        public static final int icon_021_cover = 2130838242;
        public static final int icon_022 = 2130838243;
        public static final int icon_022_cover = 2130838244;
        public static final int icon_024 = 2130838245;
        public static final int icon_024_cover = 2130838246;
        public static final int icon_027 = 2130838247;
        public static final int icon_027_cover = 2130838248;
        public static final int icon_029 = 2130838249;
        public static final int icon_029_cover = 2130838250;
        public static final int icon_030 = 2130838251;
        public static final int icon_030_cover = 2130838252;
        public static final int icon_035 = 2130838253;
        public static final int icon_035_cover = 2130838254;
        public static final int icon_040 = 2130838255;
        public static final int icon_040_cover = 2130838256;
        public static final int icon_app = 2130838257;
        public static final int indicator_bg_bottom = 2130838264;
        public static final int indicator_bg_top = 2130838265;
        public static final int isofficial = 2130838266;
        public static final int item_waterfull_bg = 2130838271;
        public static final int jifen = 2130838280;
        public static final int jifen_check = 2130838281;
        public static final int jifen_main_yuding = 2130838282;
        public static final int jifen_yuyue_btn = 2130838283;
        public static final int jixusaoma = 2130838284;
        public static final int left_btn = 2130838285;
        public static final int level_bg = 2130838286;
        public static final int liebiao_03 = 2130838287;
        public static final int light_grade_five = 2130838288;
        public static final int light_grade_four = 2130838289;
        public static final int light_grade_one = 2130838290;
        public static final int light_grade_three = 2130838291;
        public static final int light_grade_two = 2130838292;
        public static final int light_search = 2130838293;
        public static final int line = 2130838294;
        public static final int login1_1 = 2130838295;
        public static final int login1_2 = 2130838296;
        public static final int login2_1 = 2130838297;
        public static final int login2_2 = 2130838298;
        public static final int login3_1 = 2130838299;
        public static final int login3_2 = 2130838300;
        public static final int login4_1 = 2130838301;
        public static final int login4_2 = 2130838302;
        public static final int stet_share_dian_1=0x7f0204e1;
        public static final int stet_share_dian_2=0x7f0204e2;
        public static final int stet_share_gou_1=0x7f0204e3;
        public static final int stet_share_lk_1=0x7f0204e4;
        public static final int stet_share_lk_2=0x7f0204e5;
        public static final int stet_share_lk_3=0x7f0204e6;
        public static final int stet_share_lk_4=0x7f0204e7;
        public static final int string_button=0x7f0204e8;
        public static final int success_blue=0x7f0204e9;
        public static final int sunning_run_history=0x7f0204ea;
        public static final int switch_ic=0x7f0204eb;
        public static final int switch_off=0x7f0204ec;
        public static final int switch_on=0x7f0204ed;
        public static final int switch_on2=0x7f0204ee;
        public static final int sys_message_bg=0x7f0204ef;
        public static final int system_img0=0x7f0204f0;
        public static final int system_img1=0x7f0204f1;
        public static final int system_img2=0x7f0204f2;
        public static final int system_inumber=0x7f0204f3;
        public static final int system_invat_code=0x7f0204f4;
        public static final int system_join_btn=0x7f0204f5;
        public static final int system_mobile=0x7f0204f6;
        public static final int system_name=0x7f0204f7;
        public static final int system_new_back=0x7f0204f8;
        public static final int system_new_back_check=0x7f0204f9;
        public static final int system_setting=0x7f0204fa;
        public static final int system_setting_btn_bg=0x7f0204fb;
        public static final int system_setting_check=0x7f0204fc;
        public static final int system_success_icon=0x7f0204fd;
        public static final int tab_achieve_bg=0x7f0204fe;
        public static final int tab_achieve_unbg=0x7f0204ff;
        public static final int tab_analyse_bg=0x7f020500;
        public static final int tab_analyse_unbg=0x7f020501;
        public static final int tab_ranking_bg=0x7f020502;
        public static final int tab_ranking_unbg=0x7f020503;
        public static final int tab_step_bg=0x7f020504;
        public static final int tab_step_unbg=0x7f020505;
        public static final int tag_age=0x7f020506;
        public static final int tag_lv=0x7f020507;
        public static final int task_map_icon=0x7f020508;
        public static final int tast_1=0x7f020509;
        public static final int tast_4=0x7f02050a;
        public static final int tast_5=0x7f02050b;
        public static final int tast_5_2=0x7f02050c;
        public static final int tast_6=0x7f02050d;
        public static final int test=0x7f02050e;
        public static final int textview_border=0x7f02050f;
        public static final int textview_style1=0x7f020510;
        public static final int textview_style2=0x7f020511;
        public static final int textview_style3=0x7f020512;
        public static final int textview_style4=0x7f020513;
        public static final int tips_label=0x7f020514;
        public static final int title=0x7f020515;
        public static final int title_background=0x7f020516;
        public static final int title_button_bg=0x7f020517;
        public static final int title_button_bg_n=0x7f020518;
        public static final int title_share=0x7f020519;
        public static final int title_share_check=0x7f02051a;
        public static final int toast=0x7f02051b;
        public static final int up_button=0x7f02051c;
        public static final int up_button1=0x7f02051d;
        public static final int up_button2=0x7f02051e;
        public static final int ven_fight_bottom2=0x7f02051f;
        public static final int ven_fight_btn=0x7f020520;
        public static final int ven_fight_top2=0x7f020521;
        public static final int ven_ticket_buy=0x7f020522;
        public static final int ven_ticket_more=0x7f020523;
        public static final int venue_add=0x7f020524;
        public static final int venue_bus=0x7f020525;
        public static final int venue_grade_five=0x7f020526;
        public static final int venue_grade_four=0x7f020527;
        public static final int venue_grade_one=0x7f020528;
        public static final int venue_grade_three=0x7f020529;
        public static final int venue_grade_two=0x7f02052a;
        public static final int venue_mobile=0x7f02052b;
        public static final int venue_train=0x7f02052c;
        public static final int venues_add=0x7f02052d;
        public static final int venues_back=0x7f02052e;
        public static final int venues_back1=0x7f02052f;
        public static final int venues_back2=0x7f020530;
        public static final int venues_bg=0x7f020531;
        public static final int venues_button=0x7f020532;
        public static final int venues_buy_card_btn=0x7f020533;
        public static final int venues_card_home=0x7f020534;
        public static final int venues_card_tip=0x7f020535;
        public static final int venues_checkd=0x7f020536;
        public static final int venues_confirm_btn=0x7f020537;
        public static final int venues_confirm_btn_gray=0x7f020538;
        public static final int venues_del=0x7f020539;
        public static final int venues_grid_optional=0x7f02053a;
        public static final int venues_grid_selected=0x7f02053b;
        public static final int venues_grid_sold=0x7f02053c;
        public static final int venues_icon=0x7f02053d;
        public static final int venues_icon_location=0x7f02053e;
        public static final int venues_icon_type=0x7f02053f;
        public static final int venues_last=0x7f020540;
        public static final int venues_last1=0x7f020541;
        public static final int venues_last2=0x7f020542;
        public static final int venues_line=0x7f020543;
        public static final int venues_num=0x7f020544;
        public static final int venues_payment_selected=0x7f020545;
        public static final int venues_payment_unselect=0x7f020546;
        public static final int venues_selected=0x7f020547;
        public static final int venues_sold=0x7f020548;
        public static final int venues_sub_icon_label=0x7f020549;
        public static final int venues_sub_icon_location=0x7f02054a;
        public static final int venues_sub_icon_phone=0x7f02054b;
        public static final int venues_submit_off=0x7f02054c;
        public static final int venues_submit_on=0x7f02054d;
        public static final int venues_submit_selector=0x7f02054e;
        public static final int venues_top_optional=0x7f02054f;
        public static final int venues_top_selected=0x7f020550;
        public static final int venues_top_sold=0x7f020551;
        public static final int venues_unchecked=0x7f020552;
        public static final int venues_unselected=0x7f020553;
        public static final int venues_yd_button=0x7f020554;
        public static final int venues_yd_title=0x7f020555;
        public static final int venues_yd_title_bg=0x7f020556;
        public static final int verification_green=0x7f020557;
        public static final int verification_hui=0x7f020558;
        public static final int water_add=0x7f020559;
        public static final int waterfall_check=0x7f02055a;
        public static final int waterfall_chen_f=0x7f02055b;
        public static final int waterfall_chen_n=0x7f02055c;
        public static final int weixin_login=0x7f02055d;
        public static final int weixin_login_check=0x7f02055e;
        public static final int weixin_login_selector=0x7f02055f;
        public static final int wheel_val=0x7f020560;
        public static final int white=0x7f020598;
        public static final int widget_bg_loading=0x7f020561;
        public static final int widget_colorfull_loading_01=0x7f020562;
        public static final int widget_colorfull_loading_02=0x7f020563;
        public static final int widget_colorfull_loading_03=0x7f020564;
        public static final int widget_colorfull_loading_04=0x7f020565;
        public static final int widget_colorfull_loading_05=0x7f020566;
        public static final int widget_colorfull_loading_06=0x7f020567;
        public static final int widget_colorfull_loading_07=0x7f020568;
        public static final int widget_colorfull_loading_08=0x7f020569;
        public static final int widget_colorfull_loading_09=0x7f02056a;
        public static final int widget_colorfull_loading_10=0x7f02056b;
        public static final int widget_colorfull_loading_11=0x7f02056c;
        public static final int widget_colorfull_loading_12=0x7f02056d;
        public static final int widget_colorfull_loading_13=0x7f02056e;
        public static final int widget_colorfull_loading_14=0x7f02056f;
        public static final int widget_colorfull_loading_15=0x7f020570;
        public static final int widget_colorfull_loading_16=0x7f020571;
        public static final int widget_colorfull_loading_17=0x7f020572;
        public static final int widget_colorfull_loading_18=0x7f020573;
        public static final int widget_colorfull_loading_19=0x7f020574;
        public static final int widget_colorfull_loading_20=0x7f020575;
        public static final int widget_colorfull_loading_21=0x7f020576;
        public static final int widget_colorfull_loading_22=0x7f020577;
        public static final int widget_colorfull_loading_23=0x7f020578;
        public static final int widget_colorfull_loading_24=0x7f020579;
        public static final int widget_colorfull_loading_25=0x7f02057a;
        public static final int widget_colorfull_loading_26=0x7f02057b;
        public static final int widget_colorfull_loading_27=0x7f02057c;
        public static final int widget_colorfull_loading_28=0x7f02057d;
        public static final int widget_colorfull_loading_29=0x7f02057e;
        public static final int widget_colorfull_loading_30=0x7f02057f;
        public static final int widget_colorfull_loading_31=0x7f020580;
        public static final int widget_colorfull_loading_32=0x7f020581;
        public static final int widget_colorfull_loading_33=0x7f020582;
        public static final int widget_colorfull_loading_34=0x7f020583;
        public static final int widget_title_bar_bg=0x7f020584;
        public static final int widget_title_btn_back_normal=0x7f020585;
        public static final int widget_title_btn_back_pressed=0x7f020586;
        public static final int widget_title_btn_confirm_normal=0x7f020587;
        public static final int widget_title_btn_confirm_pressed=0x7f020588;
        public static final int wode_07=0x7f020589;
        public static final int wriststrap_head_menu=0x7f02058a;
        public static final int x=0x7f02058b;
        public static final int x1=0x7f02058c;
        public static final int x2=0x7f02058d;
        public static final int xin=0x7f02058e;
        public static final int xuanz=0x7f02058f;
        public static final int yuding_bg_n=0x7f020590;
        public static final int yue_g=0x7f020591;
        public static final int yue_hui=0x7f020592;
        public static final int yue_l=0x7f020593;
        public static final int yue_red=0x7f020594;
        public static final int yue_top=0x7f020595;
        public static final int zhanghaoshezhi=0x7f020596;
        public static final int zhekouhui=0x7f020597;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060003;
        public static final int app_icon_size=0x7f060004;
        public static final int bar_bg_height=0x7f060005;
        public static final int call_button_padding_left=0x7f060006;
        public static final int call_button_padding_right=0x7f060007;
        public static final int call_button_padding_vertical=0x7f060008;
        public static final int chat_nick_margin_left=0x7f060009;
        public static final int chat_nick_text_size=0x7f06000a;
        public static final int common_title_height=0x7f06000b;
        public static final int default_circle_indicator_radius=0x7f06000c;
        public static final int default_circle_indicator_stroke_width=0x7f06000d;
        public static final int default_line_indicator_gap_width=0x7f06000e;
        public static final int default_line_indicator_line_width=0x7f06000f;
        public static final int default_line_indicator_stroke_width=0x7f060010;
        public static final int default_title_indicator_clip_padding=0x7f060011;
        public static final int default_title_indicator_footer_indicator_height=0x7f060012;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f060013;
        public static final int default_title_indicator_footer_line_height=0x7f060014;
        public static final int default_title_indicator_footer_padding=0x7f060015;
        public static final int default_title_indicator_text_size=0x7f060016;
        public static final int default_title_indicator_title_padding=0x7f060017;
        public static final int default_title_indicator_top_padding=0x7f060018;
        public static final int fastscroll_overlay_size=0x7f060019;
        public static final int fastscroll_thumb_height=0x7f06001a;
        public static final int fastscroll_thumb_width=0x7f06001b;
        public static final int field_margin_right=0x7f06001c;
        public static final int field_textsize=0x7f06001d;
        public static final int gd_action_bar_height=0x7f06001e;
        public static final int gd_arrow_offset=0x7f06001f;
        public static final int gd_drawable_height=0x7f060020;
        public static final int gd_drawable_margin=0x7f060021;
        public static final int gd_drawable_width=0x7f060022;
        public static final int gd_item_view_half_height=0x7f060023;
        public static final int gd_item_view_height=0x7f060024;
        public static final int gd_item_view_padding_left=0x7f060025;
        public static final int gd_progress_bar_height=0x7f060026;
        public static final int gd_progress_bar_margin=0x7f060027;
        public static final int gd_progress_bar_width=0x7f060028;
        public static final int gd_separator_item_view_height=0x7f060029;
        public static final int gd_separator_item_view_padding_left=0x7f06002a;
        public static final int header_footer_internal_padding=0x7f06002b;
        public static final int header_footer_left_right_padding=0x7f06002c;
        public static final int header_footer_top_bottom_padding=0x7f06002d;
        public static final int header_height=0x7f06002e;
        public static final int header_height2=0x7f06002f;
        public static final int header_logo_size=0x7f060030;
        public static final int height_row_weixin=0x7f060031;
        public static final int height_top_bar=0x7f060032;
        public static final int historyscore_tb=0x7f060033;
        public static final int image_thumbnail_size=0x7f060001;
        public static final int image_thumbnail_spacing=0x7f060002;
        public static final int indicator_corner_radius=0x7f060034;
        public static final int indicator_internal_padding=0x7f060035;
        public static final int indicator_right_padding=0x7f060036;
        public static final int layout_corner=0x7f060037;
        public static final int login_left_right_padding=0x7f060038;
        public static final int m00_alert_dialog_min_width=0x7f060039;
        public static final int m00_bottom_menu_height=0x7f06003a;
        public static final int m00_btn_load_20_more_margin=0x7f06003b;
        public static final int m00_btn_load_20_more_padding=0x7f06003c;
        public static final int m00_category_tab_height=0x7f06003d;
        public static final int m00_font_size_14pt=0x7f06003e;
        public static final int m00_font_size_15pt=0x7f06003f;
        public static final int m00_font_size_16pt=0x7f060040;
        public static final int m00_font_size_18pt=0x7f060041;
        public static final int m00_font_size_20pt=0x7f060042;
        public static final int m00_font_size_22pt=0x7f060043;
        public static final int m00_font_size_24pt=0x7f060044;
        public static final int m00_font_size_26pt=0x7f060045;
        public static final int m00_font_size_28pt=0x7f060046;
        public static final int m00_font_size_30pt=0x7f060047;
        public static final int m00_font_size_36pt=0x7f060048;
        public static final int m00_font_size_64pt=0x7f060049;
        public static final int m00_home_featured_content_height=0x7f06004a;
        public static final int m00_home_featured_icon_height=0x7f06004b;
        public static final int m00_home_tab_arrow_margin_bottom=0x7f06004c;
        public static final int m00_home_tab_height=0x7f06004d;
        public static final int m00_home_tab_sep_height=0x7f06004e;
        public static final int m00_home_tab_sep_margin_bottom=0x7f06004f;
        public static final int m00_main_list_item_divider_height=0x7f060050;
        public static final int m00_main_padding_length=0x7f060051;
        public static final int m00_title_bar_height=0x7f060052;
        public static final int m01_arrow_length=0x7f060053;
        public static final int m03_search_hotword_list_item_height=0x7f060054;
        public static final int m06_app_slider_width=0x7f060055;
        public static final int m06_btn_leave_comment_height=0x7f060056;
        public static final int m06_comment_height=0x7f060057;
        public static final int m06_comment_list_item_height=0x7f060058;
        public static final int m06_confirmation_dialog_width=0x7f060059;
        public static final int m06_credit_card_cvv_margin=0x7f06005a;
        public static final int m06_descript_sub_view_height=0x7f06005b;
        public static final int m06_descript_title_height=0x7f06005c;
        public static final int m06_load_data_failed_height=0x7f06005d;
        public static final int m06_load_more_height=0x7f06005e;
        public static final int m06_price_max_width=0x7f06005f;
        public static final int m06_radio_button_padding=0x7f060060;
        public static final int m06_relevant_view_height=0x7f060061;
        public static final int m06_screen_shot_height=0x7f060062;
        public static final int m06_screen_shot_item_left_width=0x7f060063;
        public static final int m06_screen_shot_item_width=0x7f060064;
        public static final int m06_screen_shot_view_height=0x7f060065;
        public static final int m06_screen_shot_view_padding_width=0x7f060066;
        public static final int m06_screen_shot_width=0x7f060067;
        public static final int margin=0x7f060068;
        public static final int margin_chat_activity=0x7f060069;
        public static final int padding_search_bar=0x7f06006a;
        public static final int shadow_width=0x7f06006b;
        public static final int sidebar_text_size=0x7f06006c;
        public static final int size_avatar=0x7f06006d;
        public static final int slidingmenu_offset=0x7f06006e;
        public static final int status_bar_height=0x7f06006f;
        public static final int text_big=0x7f060070;
        public static final int text_meduim=0x7f060071;
        public static final int text_small=0x7f060072;
        public static final int text_smaller=0x7f060073;
        public static final int thumbnail_height=0x7f060074;
        public static final int thumbnail_width=0x7f060075;
        public static final int time_dialog_width=0x7f060076;
        public static final int toast_y_offset=0x7f060077;
        public static final int wheel_width=0x7f060078;
    }

    public static final class color {
        public static final int abc1=0x7f090000;
        public static final int abc2=0x7f090001;
        public static final int achieve_persion_man=0x7f090002;
        public static final int achieve_persion_man_text=0x7f090003;
        public static final int achieve_persion_woman=0x7f090004;
        public static final int achieve_persion_woman_text=0x7f090005;
        public static final int actionbar_bg=0x7f090006;
        public static final int age_boy=0x7f090007;
        public static final int age_girl=0x7f090008;
        public static final int aliceblue=0x7f090009;
        public static final int antiquewhite=0x7f09000a;
        public static final int appointments_text1=0x7f09000b;
        public static final int aqua=0x7f09000c;
        public static final int aquamarine=0x7f09000d;
        public static final int azure=0x7f09000e;
        public static final int back_black=0x7f09000f;
        public static final int bar_bg=0x7f090010;
        public static final int bar_bg2=0x7f090011;
        public static final int bar_bg3=0x7f090012;
        public static final int beige=0x7f090013;
        public static final int bg2=0x7f090014;
        public static final int bg_blue_drak=0x7f090015;
        public static final int bg_gray=0x7f090016;
        public static final int bg_gray2=0x7f090017;
        public static final int bg_green_light=0x7f090018;
        public static final int bg_mid_grey=0x7f090019;
        public static final int bg_pink=0x7f09001a;
        public static final int bg_ranking_1=0x7f09001b;
        public static final int bg_ranking_2=0x7f09001c;
        public static final int bg_ranking_3=0x7f09001d;
        public static final int bg_ranking_4=0x7f09001e;
        public static final int bisque=0x7f09001f;
        public static final int black=0x7f090020;
        public static final int black_30=0x7f090021;
        public static final int black_deep=0x7f090022;
        public static final int blanchedalmond=0x7f090023;
        public static final int blankgreen=0x7f090024;
        public static final int blue=0x7f090025;
        public static final int blueanalyse=0x7f090026;
        public static final int bluebackground=0x7f090027;
        public static final int bluebackgroundline=0x7f090028;
        public static final int bluecaloimg=0x7f090029;
        public static final int bluecalotextCh=0x7f09002a;
        public static final int bluecalotextEn=0x7f09002b;
        public static final int blueday=0x7f09002c;
        public static final int bluedot01=0x7f09002d;
        public static final int bluedot02=0x7f09002e;
        public static final int blueimgbackf7=0x7f09002f;
        public static final int blueimgbackfb=0x7f090030;
        public static final int blueimgbackfc=0x7f090031;
        public static final int blueimgbottomdark=0x7f090032;
        public static final int blueimgbottomdate01=0x7f090033;
        public static final int blueimgbottomdate02=0x7f090034;
        public static final int blueimgbottomground01=0x7f090035;
        public static final int blueimgbottomground02=0x7f090036;
        public static final int blueimgbottomlight=0x7f090037;
        public static final int blueimgcicle=0x7f090038;
        public static final int blueimgciclecal=0x7f090039;
        public static final int blueimgdark=0x7f09003a;
        public static final int blueimgdatedark=0x7f09003b;
        public static final int blueimgdatelight=0x7f09003c;
        public static final int blueimglight=0x7f09003d;
        public static final int blueimgline=0x7f09003e;
        public static final int blueimglinecal=0x7f09003f;
        public static final int blueimgman=0x7f090040;
        public static final int blueimgnum=0x7f090041;
        public static final int blueimgrightcalorie01=0x7f090042;
        public static final int blueimgrightcalorie02=0x7f090043;
        public static final int blueimgrightkilo=0x7f090044;
        public static final int blueimgrightstep=0x7f090045;
        public static final int blueimgrightstepnum=0x7f090046;
        public static final int blueimgrightwalknum=0x7f090047;
        public static final int blueimgrightwalkrun=0x7f090048;
        public static final int blueline=0x7f090049;
        public static final int blueline01=0x7f09004a;
        public static final int bluesleepcaloimg=0x7f09004b;
        public static final int bluesleepcalotextCh=0x7f09004c;
        public static final int bluesleepcalotextEn=0x7f09004d;
        public static final int bluesleepcircledark=0x7f09004e;
        public static final int bluesleepcircledate=0x7f09004f;
        public static final int bluesleepcircleflag=0x7f090050;
        public static final int bluesleepcircleintext=0x7f090051;
        public static final int bluesleepcirclelight=0x7f090052;
        public static final int bluesleepcircleperdark=0x7f090053;
        public static final int bluesleepcircleperlight=0x7f090054;
        public static final int bluesleepdot01=0x7f090055;
        public static final int bluesleepdot02=0x7f090056;
        public static final int bluesleeprightsleepdark=0x7f090057;
        public static final int bluesleeprightsleeplight=0x7f090058;
        public static final int blueviolet=0x7f090059;
        public static final int bluewalkimg=0x7f09005a;
        public static final int body_info_radio_btn_textcolor_selector=0x7f090284;
        public static final int bottom_bar_normal_bg=0x7f09005b;
        public static final int bottom_text_color_normal=0x7f09005c;
        public static final int brown=0x7f09005d;
        public static final int brown_for_register_form_text=0x7f09005e;
        public static final int brown_for_text=0x7f09005f;
        public static final int brown_light_for_text=0x7f090060;
        public static final int brown_mid_for_text=0x7f090061;
        public static final int bt_press_color=0x7f090062;
        public static final int bt_unpress_color=0x7f090063;
        public static final int btn_answer_normal=0x7f090064;
        public static final int btn_answer_pressed=0x7f090065;
        public static final int btn_blue_normal=0x7f090066;
        public static final int btn_blue_pressed=0x7f090067;
        public static final int btn_gray_normal=0x7f090068;
        public static final int btn_gray_pressed=0x7f090069;
        public static final int btn_gray_pressed_status=0x7f09006a;
        public static final int btn_green_noraml=0x7f09006b;
        public static final int btn_green_pressed=0x7f09006c;
        public static final int btn_login_normal=0x7f09006d;
        public static final int btn_login_pressed=0x7f09006e;
        public static final int btn_logout_normal=0x7f09006f;
        public static final int btn_logout_pressed=0x7f090070;
        public static final int btn_pressed_green_solid=0x7f090071;
        public static final int btn_register_normal=0x7f090072;
        public static final int btn_register_pressed = 0x7f090073;
        public static final int btn_white_normal = 0x7f090074;
        public static final int btn_white_pressed = 0x7f090075;
        public static final int btntextcolor = 0x7f090076;
        public static final int bule_overlay = 0x7f090077;
        public static final int burlywood = 0x7f090078;
        public static final int cadetblue = 0x7f090079;
        public static final int chartreuse = 0x7f09007a;
        public static final int chat_bg = 0x7f09007b;
        public static final int chat_bg_color = 0x7f09007c;
        public static final int chat_blue = 0x7f09007d;
        public static final int chat_content = 0x7f09007e;
        public static final int chat_content_1 = 0x7f09007f;
        public static final int chat_enter_gray = 0x7f090080;
        public static final int chat_gray = 0x7f090081;
        public static final int chat_header_front = 0x7f090082;
        public static final int chat_left_front_color = 0x7f090083;
        public static final int chat_list_view_bg_color = 0x7f090084;
        public static final int chat_red = 0x7f090085;
        public static final int chat_right_front_color = 0x7f090086;
        public static final int chat_text1 = 0x7f090087;
        public static final int chat_text2 = 0x7f090088;
        public static final int chat_text3 = 0x7f090089;
        public static final int chat_text4 = 0x7f09008a;
        public static final int chat_text5 = 0x7f09008b;
        public static final int chat_title = 0x7f09008c;
        public static final int chat_view_bg = 0x7f09008d;
        public static final int chat_view_darkorange = 0x7f09008e;
        public static final int chat_view_gray_for_text = 0x7f09008f;
        public static final int chat_view_orange = 0x7f090090;
        public static final int chat_view_text_bluesky1 = 0x7f090091;
        public static final int chat_view_white_for_text = 0x7f090092;
        public static final int chatting_list_view_voice_recording_popup_bg = 0x7f090093;
        public static final int check_step_1 = 0x7f090094;
        public static final int check_step_2 = 0x7f090095;
        public static final int chocolate = 0x7f090096;
        public static final int circle_deep_man = 0x7f090097;
        public static final int circle_deep_woman = 0x7f090098;
        public static final int circle_light_man = 0x7f090099;
        public static final int circle_light_woman = 0x7f09009a;
        public static final int club_bg = 0x7f09009b;
        public static final int coach_blue = 0x7f09009c;
        public static final int common_bg = 0x7f09009d;
        public static final int common_bottom_bar_normal_bg = 0x7f09009e;
        public static final int common_bottom_bar_selected_bg = 0x7f09009f;
        public static final int common_botton_bar_blue = 0x7f0900a0;
        public static final int common_title_bar = 0x7f0900a1;
        public static final int common_top_bar_blue = 0x7f0900a2;
        public static final int coral = 0x7f0900a3;
        public static final int cornflowerblue = 0x7f0900a4;
        public static final int cornsilk = 0x7f0900a5;
        public static final int crimson = 0x7f0900a6;
        public static final int cyan = 0x7f0900a7;
        public static final int dark_blue = 0x7f0900a8;
        public static final int dark_gray = 0x7f0900a9;
        public static final int dark_oranger = 0x7f0900aa;
        public static final int darkblue = 0x7f0900ab;
        public static final int darkcyan = 0x7f0900ac;
        public static final int darkgoldenrod = 0x7f0900ad;
        public static final int darkgray = 0x7f0900ae;
        public static final int darkgreen = 0x7f0900af;
        public static final int darkkhaki = 0x7f0900b0;
        public static final int darkmagenta = 0x7f0900b1;
        public static final int darkolivegreen = 0x7f0900b2;
        public static final int darkorange = 0x7f0900b3;
        public static final int darkorchid = 0x7f0900b4;
        public static final int darkred = 0x7f0900b5;
        public static final int darksalmon = 0x7f0900b6;
        public static final int darkseagreen = 0x7f0900b7;
        public static final int darkslateblue = 0x7f0900b8;
        public static final int darkslategray = 0x7f0900b9;
        public static final int darkslategrey = 0x7f0900ba;
        public static final int darkturquoise = 0x7f0900bb;
        public static final int darkviolet = 0x7f0900bc;
        public static final int date = 0x7f0900bd;
        public static final int date_bg = 0x7f0900be;
        public static final int deeppink = 0x7f0900bf;
        public static final int deepskyblue = 0x7f0900c0;
        public static final int default_circle_indicator_fill_color = 0x7f0900c1;
        public static final int default_circle_indicator_page_color = 0x7f0900c2;
        public static final int default_circle_indicator_stroke_color = 0x7f0900c3;
        public static final int default_line = 0x7f0900c4;
        public static final int default_line_indicator_selected_color = 0x7f0900c5;
        public static final int default_line_indicator_unselected_color = 0x7f0900c6;
        public static final int default_title_indicator_footer_color = 0x7f0900c7;
        public static final int default_title_indicator_selected_color = 0x7f0900c8;
        public static final int default_title_indicator_text_color = 0x7f0900c9;
        public static final int default_underline_indicator_selected_color = 0x7f0900ca;
        public static final int delete_bank = 0x7f0900cb;
        public static final int dialog_bg = 0x7f0900cc;
        public static final int dialog_bottom = 0x7f0900cd;
        public static final int dimgray = 0x7f0900ce;
        public static final int dimgrey = 0x7f0900cf;
        public static final int divider_list = 0x7f0900d0;
        public static final int dodgerblue = 0x7f0900d1;
        public static final int dynamic_activity_bg = 0x7f0900d2;
        public static final int ef = 0x7f0900d3;
        public static final int em_main_botton_text_color = 0x7f090285;
        public static final int emojicon_tab_nomal = 0x7f0900d4;
        public static final int emojicon_tab_selected = 0x7f0900d5;
        public static final int error_item_color = 0x7f0900d6;
        public static final int firebrick = 0x7f0900d7;
        public static final int floralwhite = 0x7f0900d8;
        public static final int forestgreen = 0x7f0900d9;
        public static final int fuchsia = 0x7f0900da;
        public static final int gainsboro = 0x7f0900db;
        public static final int gd_action_bar_divider_tint = 0x7f0900dc;
        public static final int gd_action_bar_tint = 0x7f0900dd;
        public static final int general_bg_gray = 0x7f0900de;
        public static final int general_bg_light_gray = 0x7f0900df;
        public static final int general_font_color_not_selected = 0x7f0900e0;
        public static final int general_font_color_selected = 0x7f0900e1;
        public static final int general_linkman_name_color = 0x7f0900e2;
        public static final int general_title_color = 0x7f0900e3;
        public static final int ghostwhite = 0x7f0900e4;
        public static final int gold = 0x7f0900e5;
        public static final int goldenrod = 0x7f0900e6;
        public static final int gps_dot1_color = 0x7f0900e7;
        public static final int gps_dot2_color = 0x7f0900e8;
        public static final int gps_dot3_color = 0x7f0900e9;
        public static final int gps_line_col = 0x7f0900ea;
        public static final int gps_line_col1 = 0x7f0900eb;
        public static final int gps_line_col10 = 0x7f0900ec;
        public static final int gps_line_col11 = 0x7f0900ed;
        public static final int gps_line_col12 = 0x7f0900ee;
        public static final int gps_line_col13 = 0x7f0900ef;
        public static final int gps_line_col14 = 0x7f0900f0;
        public static final int gps_line_col15 = 0x7f0900f1;
        public static final int gps_line_col16 = 0x7f0900f2;
        public static final int gps_line_col2 = 0x7f0900f3;
        public static final int gps_line_col3 = 0x7f0900f4;
        public static final int gps_line_col4 = 0x7f0900f5;
        public static final int gps_line_col5 = 0x7f0900f6;
        public static final int gps_line_col6 = 0x7f0900f7;
        public static final int gps_line_col7 = 0x7f0900f8;
        public static final int gps_line_col8 = 0x7f0900f9;
        public static final int gps_line_col9 = 0x7f0900fa;
        public static final int gps_line_dot_col = 0x7f0900fb;
        public static final int gps_line_speed1_col = 0x7f0900fc;
        public static final int gps_line_speed2_col = 0x7f0900fd;
        public static final int gps_line_speed3_col = 0x7f0900fe;
        public static final int gps_line_speed4_col = 0x7f0900ff;
        public static final int gps_status_desc = 0x7f090100;
        public static final int gps_status_txt_man = 0x7f090101;
        public static final int gray = 0x7f090102;
        public static final int gray_dark_for_text = 0x7f090103;
        public static final int gray_e9e9e9_for_btn = 0x7f090104;
        public static final int gray_f8f8f8_for_btn = 0x7f090105;
        public static final int gray_for_text = 0x7f090106;
        public static final int gray_for_text2 = 0x7f090107;
        public static final int gray_normal = 0x7f090108;
        public static final int gray_pressed = 0x7f090109;
        public static final int green = 0x7f09010a;
        public static final int green_dark_for_text = 0x7f09010b;
        public static final int green_for_comments_text = 0x7f09010c;
        public static final int green_for_detial_chart = 0x7f09010d;
        public static final int green_for_text = 0x7f09010e;
        public static final int greenyellow = 0x7f09010f;
        public static final int grey = 0x7f090110;
        public static final int grid_state_focused = 0x7f090111;
        public static final int grid_state_pressed = 0x7f090112;
        public static final int group_dailog = 0x7f090113;
        public static final int group_permission_blue = 0x7f090114;
        public static final int half_black_transparent = 0x7f090115;
        public static final int header_normal = 0x7f090116;
        public static final int header_pressed = 0x7f090117;
        public static final int history_black = 0x7f090118;
        public static final int history_black_color = 0x7f090119;
        public static final int history_black_text_color = 0x7f09011a;
        public static final int history_green = 0x7f09011b;
        public static final int history_title_color = 0x7f09011c;
        public static final int holo_blue = 0x7f09011d;
        public static final int holo_blue_bright = 0x7f09011e;
        public static final int holo_green_light = 0x7f09011f;
        public static final int holo_orange_light = 0x7f090120;
        public static final int holo_red_light = 0x7f090121;
        public static final int honeydew = 0x7f090122;
        public static final int horzontal_speratorline = 0x7f090123;
        public static final int hotpink = 0x7f090124;
        public static final int obdeno_text_color = 0x7f090286;
        public static final int imgrightstep = 0x7f090125;
        public static final int indianred = 0x7f090126;
        public static final int indigo = 0x7f090127;
        public static final int ivory = 0x7f090128;
        public static final int main_fragment_radio_btn_textcolor_selector = 0x7f090287;
        public static final int main_report_page_top_timetype_radio_btn_textcolor_selector = 0x7f090288;
        public static final int khaki = 0x7f090129;
        public static final int label_textcolor = 0x7f09012a;
        public static final int lavender = 0x7f09012b;
        public static final int lavenderblush = 0x7f09012c;
        public static final int lawngreen = 0x7f09012d;
        public static final int lemonchiffon = 0x7f09012e;
        public static final int light_dark_gray = 0x7f09012f;
        public static final int light_gray = 0x7f090130;
        public static final int light_gray_for_text = 0x7f090131;
        public static final int light_green = 0x7f090132;
        public static final int light_light_gray = 0x7f090133;
        public static final int light_middle_gray = 0x7f090134;
        public static final int lightblue = 0x7f090135;
        public static final int lightcoral = 0x7f090136;
        public static final int lightcyan = 0x7f090137;
        public static final int lightgoldenrodyellow = 0x7f090138;
        public static final int lightgray = 0x7f090139;
        public static final int lightgreen = 0x7f09013a;
        public static final int lightgrey = 0x7f09013b;
        public static final int lightpink = 0x7f09013c;
        public static final int lightsalmon = 0x7f09013d;
        public static final int lightseagreen = 0x7f09013e;
        public static final int lightskyblue = 0x7f09013f;
        public static final int lightslategray = 0x7f090140;
        public static final int lightslategrey = 0x7f090141;
        public static final int lightsteelblue = 0x7f090142;
        public static final int lightyellow = 0x7f090143;
        public static final int lime = 0x7f090144;
        public static final int limegreen = 0x7f090145;
        public static final int line = 0x7f090146;
        public static final int line1 = 0x7f090147;
        public static final int line2 = 0x7f090148;
        public static final int line_black = 0x7f090149;
        public static final int line_blue2 = 0x7f09014a;
        public static final int line_cghk = 0x7f09014b;
        public static final int line_cgjj = 0x7f09014c;
        public static final int line_fg = 0x7f09014d;
        public static final int line_green = 0x7f09014e;
        public static final int line_grey = 0x7f09014f;
        public static final int line_hd = 0x7f090150;
        public static final int line_orange = 0x7f090151;
        public static final int line_pl = 0x7f090152;
        public static final int line_xc = 0x7f090153;
        public static final int line_yd = 0x7f090154;
        public static final int line_zbfw = 0x7f090155;
        public static final int linen = 0x7f090156;
        public static final int link_text_color = 0x7f090157;
        public static final int list_itease_primary_color = 0x7f090158;
        public static final int list_itease_secondary_color = 0x7f090159;
        public static final int list_item_primary_color = 0x7f09015a;
        public static final int list_item_secondary_color = 0x7f09015b;
        public static final int little_white_transparent = 0x7f09015c;
        public static final int login_text = 0x7f09015d;
        public static final int m00_text_black_333333_color = 0x7f09015e;
        public static final int m00_text_black_666666_color = 0x7f09015f;
        public static final int m00_text_blue_065590_color = 0x7f090160;
        public static final int magenta = 0x7f090161;
        public static final int main_bg_f7f8f8_color = 0x7f090162;
        public static final int map_light = 0x7f090163;
        public static final int maroon = 0x7f090164;
        public static final int medium_gray = 0x7f090165;
        public static final int medium_gray2 = 0x7f090166;
        public static final int mediumaquamarine = 0x7f090167;
        public static final int mediumblue = 0x7f090168;
        public static final int mediumorchid = 0x7f090169;
        public static final int mediumpurple = 0x7f09016a;
        public static final int mediumseagreen = 0x7f09016b;
        public static final int mediumslateblue = 0x7f09016c;
        public static final int mediumspringgreen = 0x7f09016d;
        public static final int mediumturquoise = 0x7f09016e;
        public static final int mediumvioletred = 0x7f09016f;
        public static final int menu_sport_data_text_bg = 0x7f090170;
        public static final int middle_gray1 = 0x7f090171;
        public static final int midnightblue = 0x7f090172;
        public static final int mihuang = 0x7f090173;
        public static final int mintcream = 0x7f090174;
        public static final int mistyrose = 0x7f090175;
        public static final int moccasin = 0x7f090176;
        public static final int my_TitleBG = 0x7f090177;
        public static final int my_itemBg2 = 0x7f090178;
        public static final int mysport_1 = 0x7f090179;
        public static final int mysport_2 = 0x7f09017a;
        public static final int mysport_3 = 0x7f09017b;
        public static final int navajowhite = 0x7f09017c;
        public static final int navy = 0x7f09017d;
        public static final int none_color = 0x7f09017e;
        public static final int normal_gray_pressed_white = 0x7f090289;
        public static final int not_selected_color = 0x7f09017f;
        public static final int nothing = 0x7f090180;
        public static final int oldlace = 0x7f090181;
        public static final int olive = 0x7f090182;
        public static final int olivedrab = 0x7f090183;
        public static final int orange = 0x7f090184;
        public static final int orangered = 0x7f090185;
        public static final int orchid = 0x7f090186;
        public static final int oven_color = 0x7f090187;
        public static final int palegoldenrod = 0x7f090188;
        public static final int palegreen = 0x7f090189;
        public static final int paleturquoise = 0x7f09018a;
        public static final int palevioletred = 0x7f09018b;
        public static final int papayawhip = 0x7f09018c;
        public static final int peachpuff = 0x7f09018d;
        public static final int peru = 0x7f09018e;
        public static final int pink = 0x7f09018f;
        public static final int plum = 0x7f090190;
        public static final int pop_bg = 0x7f090191;
        public static final int possible_result_points = 0x7f090192;
        public static final int powderblue = 0x7f090193;
        public static final int purple = 0x7f090194;
        public static final int quarter_black_transparent = 0x7f090195;
        public static final int ranking_1 = 0x7f090196;
        public static final int ranking_2 = 0x7f090197;
        public static final int ranking_3 = 0x7f090198;
        public static final int ranking_myself_bg = 0x7f090199;
        public static final int red = 0x7f09019a;
        public static final int red_for_text = 0x7f09019b;
        public static final int redanalyse = 0x7f09019c;
        public static final int redcaloimg = 0x7f09019d;
        public static final int redcalotext = 0x7f09019e;
        public static final int redday = 0x7f09019f;
        public static final int reddot01 = 0x7f0901a0;
        public static final int reddot02 = 0x7f0901a1;
        public static final int redimgbackf7 = 0x7f0901a2;
        public static final int redimgbackfb = 0x7f0901a3;
        public static final int redimgbackfc = 0x7f0901a4;
        public static final int redimgbottomdark = 0x7f0901a5;
        public static final int redimgbottomdate01 = 0x7f0901a6;
        public static final int redimgbottomdate02 = 0x7f0901a7;
        public static final int redimgbottomground01 = 0x7f0901a8;
        public static final int redimgbottomground02 = 0x7f0901a9;
        public static final int redimgbottomlight = 0x7f0901aa;
        public static final int redimgcicle = 0x7f0901ab;
        public static final int redimgciclecal = 0x7f0901ac;
        public static final int redimgdarkb53750 = 0x7f0901ad;
        public static final int redimgdatedark = 0x7f0901ae;
        public static final int redimgdatelight = 0x7f0901af;
        public static final int redimglight = 0x7f0901b0;
        public static final int redimgline = 0x7f0901b1;
        public static final int redimglinecal = 0x7f0901b2;
        public static final int redimgman = 0x7f0901b3;
        public static final int redimgnum = 0x7f0901b4;
        public static final int redimgrightcalorie01 = 0x7f0901b5;
        public static final int redimgrightcalorie02 = 0x7f0901b6;
        public static final int redimgrightkilo = 0x7f0901b7;
        public static final int redimgrightstepnum = 0x7f0901b8;
        public static final int redimgrightwalknum = 0x7f0901b9;
        public static final int redimgrightwalkrun = 0x7f0901ba;
        public static final int redline = 0x7f0901bb;
        public static final int redsleepbottombackground = 0x7f0901bc;
        public static final int redsleepbottomline = 0x7f0901bd;
        public static final int redsleepcaloimg = 0x7f0901be;
        public static final int redsleepcalotextCh = 0x7f0901bf;
        public static final int redsleepcalotextEn = 0x7f0901c0;
        public static final int redsleepcircledark = 0x7f0901c1;
        public static final int redsleepcircledate = 0x7f0901c2;
        public static final int redsleepcircleinChtext = 0x7f0901c3;
        public static final int redsleepcirclelight = 0x7f0901c4;
        public static final int redsleepcircleperdark = 0x7f0901c5;
        public static final int redsleepcircleperlight = 0x7f0901c6;
        public static final int redsleeprightsleepdark = 0x7f0901c7;
        public static final int redsleeprightsleeplight = 0x7f0901c8;
        public static final int redwalkimg = 0x7f0901c9;
        public static final int report_active_text_ca_color = 0x7f0901ca;
        public static final int report_active_text_distance_color = 0x7f0901cb;
        public static final int report_active_text_sleep_color = 0x7f0901cc;
        public static final int report_active_text_step_color = 0x7f0901cd;
        public static final int result_view = 0x7f0901ce;
        public static final int roster_list_item_bg_color = 0x7f0901cf;
        public static final int roster_list_item_bg_color_pressed = 0x7f0901d0;
        public static final int rosybrown = 0x7f0901d1;
        public static final int royalblue = 0x7f0901d2;
        public static final int saddlebrown = 0x7f0901d3;
        public static final int salmon = 0x7f0901d4;
        public static final int sandybrown = 0x7f0901d5;
        public static final int save_target_color = 0x7f0901d6;
        public static final int school_detail_back = 0x7f0901d7;
        public static final int school_horzital_line = 0x7f0901d8;
        public static final int school_layout_back = 0x7f0901d9;
        public static final int school_register_text = 0x7f0901da;
        public static final int school_select_count = 0x7f0901db;
        public static final int school_top_title = 0x7f0901dc;
        public static final int school_vertiacl_line = 0x7f0901dd;
        public static final int score_line1 = 0x7f0901de;
        public static final int score_line2 = 0x7f0901df;
        public static final int seagreen = 0x7f0901e0;
        public static final int search_back = 0x7f0901e1;
        public static final int search_caceal = 0x7f0901e2;
        public static final int seashell = 0x7f0901e3;
        public static final int select_color = 0x7f0901e4;
        public static final int selected_color = 0x7f0901e5;
        public static final int selected_green = 0x7f0901e6;
        public static final int setting_title_color = 0x7f0901e7;
        public static final int sf_black_30 = 0x7f0901e8;
        public static final int sf_sport_btn_color_selector = 0x7f0901e9;
        public static final int sf_sport_btn_in_dialog_color_nomal = 0x7f0901ea;
        public static final int sienna = 0x7f0901eb;
        public static final int silver = 0x7f0901ec;
        public static final int skyblue = 0x7f0901ed;
        public static final int slateblue = 0x7f0901ee;
        public static final int slategray = 0x7f0901ef;
        public static final int slategrey = 0x7f0901f0;
        public static final int snow = 0x7f0901f1;
        public static final int sns_friend_list_form_item_nickname = 0x7f0901f2;
        public static final int sns_friend_list_form_item_status_txt_color_offline = 0x7f0901f3;
        public static final int sns_friend_list_form_item_status_txt_color_online = 0x7f0901f4;
        public static final int sns_friend_list_form_item_whatsup = 0x7f0901f5;
        public static final int speed_five = 0x7f0901f6;
        public static final int speed_four = 0x7f0901f7;
        public static final int speed_one = 0x7f0901f8;
        public static final int speed_six = 0x7f0901f9;
        public static final int speed_three = 0x7f0901fa;
        public static final int speed_two = 0x7f0901fb;
        public static final int sport_button = 0x7f0901fc;
        public static final int sport_button_bg = 0x7f0901fd;
        public static final int sport_detail_line = 0x7f0901fe;
        public static final int sport_index_bg = 0x7f0901ff;
        public static final int sport_index_green = 0x7f090200;
        public static final int sport_index_grey = 0x7f090201;
        public static final int sport_index_red = 0x7f090202;
        public static final int sport_listview_bg = 0x7f090203;
        public static final int sport_tag1 = 0x7f090204;
        public static final int sport_tag2 = 0x7f090205;
        public static final int sport_tag3 = 0x7f090206;
        public static final int sport_tag4 = 0x7f090207;
        public static final int sport_tag5 = 0x7f090208;
        public static final int sport_tag6 = 0x7f090209;
        public static final int springgreen = 0x7f09020a;
        public static final int statusbar_bg = 0x7f09020b;
        public static final int statusbar_bg2 = 0x7f09020c;
        public static final int statusbar_bg3 = 0x7f09020d;
        public static final int statusbar_bg4 = 0x7f09020e;
        public static final int statusbar_bg5 = 0x7f09020f;
        public static final int steelblue = 0x7f090210;
        public static final int step_bottom = 0x7f090211;
        public static final int step_cal = 0x7f090212;
        public static final int step_km = 0x7f090213;
        public static final int step_rank = 0x7f090214;
        public static final int step_step = 0x7f090215;
        public static final int step_toast_bg = 0x7f090216;
        public static final int step_top_one = 0x7f090217;
        public static final int step_top_two = 0x7f090218;
        public static final int sunday_saturday_color = 0x7f090219;
        public static final int sunday_saturday_prev_next_month_day_color = 0x7f09021a;
        public static final int sys_msg_list_bg = 0x7f09021b;
        public static final int tan = 0x7f09021c;
        public static final int target_team_color = 0x7f09021d;
        public static final int tb_munion_item_force = 0x7f09021e;
        public static final int teal = 0x7f09021f;
        public static final int tempchat_darkgreen = 0x7f090220;
        public static final int tempchat_green = 0x7f090221;
        public static final int text1 = 0x7f090222;
        public static final int text10 = 0x7f090223;
        public static final int text11 = 0x7f090224;
        public static final int text12 = 0x7f090225;
        public static final int text13 = 0x7f090226;
        public static final int text14 = 0x7f090227;
        public static final int text15 = 0x7f090228;
        public static final int text16 = 0x7f090229;
        public static final int text17 = 0x7f09022a;
        public static final int text18 = 0x7f09022b;
        public static final int text19 = 0x7f09022c;
        public static final int text2 = 0x7f09022d;
        public static final int text20 = 0x7f09022e;
        public static final int text21 = 0x7f09022f;
        public static final int text22 = 0x7f090230;
        public static final int text23 = 0x7f090231;
        public static final int text24 = 0x7f090232;
        public static final int text25 = 0x7f090233;
        public static final int text3 = 0x7f090234;
        public static final int text4 = 0x7f090235;
        public static final int text5 = 0x7f090236;
        public static final int text6 = 0x7f090237;
        public static final int text7 = 0x7f090238;
        public static final int text8 = 0x7f090239;
        public static final int text9 = 0x7f09023a;
        public static final int text_black = 0x7f09023b;
        public static final int text_black_5a5a5a_color = 2131296828;
        public static final int text_black_light = 2131296829;
        public static final int text_blue = 2131296830;
        public static final int text_blue_dark = 2131296831;
        public static final int text_bluesky1 = 2131296832;

        public static final int text_coach_grey = 2131296833;

        public static final int text_dark = 2131296834;
        public static final int text_green = 2131296835;
        public static final int text_grey = 2131296836;
        public static final int text_grey_dark = 2131296837;
        public static final int text_light_blue = 2131296838;

        public static final int text_light_green = 2131296839;

        public static final int text_light_orange = 2131296840;
        public static final int text_pink = 2131296841;
        public static final int text_red = 2131296842;
        public static final int text_red_dark = 2131296843;

        public static final int text_red_light = 2131296844;
        public static final int thistle = 2131296845;
        public static final int threequarters_black_transparent = 2131296846;
        public static final int time_normal = 2131296847;

        public static final int time_select = 2131296848;
        public static final int title_back = 2131296849;
        public static final int title_button = 2131296850;
        public static final int tomato = 2131296851;

        public static final int top_bar_normal_bg = 2131296852;
        public static final int turquoise = 2131296853;

        public static final int txt_dark_slate_gray = 2131296854;
        public static final int txt_deeppink = 2131296855;
        public static final int txt_deepskyblue = 2131296856;
        public static final int txt_score_black = 2131296857;
        public static final int txt_score_dark = 2131296858;

        public static final int txt_silver = 2131296859;
        public static final int txt_slate_gray = 2131296860;
        public static final int txt_uncheck = 2131296861;
        public static final int venues_divider = 2131296862;

        public static final int view_detail_bottom = 2131296863;
        public static final int viewfinder_mask = 2131296864;

        public static final int violet = 2131296865;
        public static final int voip_interface_text_color = 2131296866;
        public static final int vpi__background_holo_dark = 2131296867;
        public static final int vpi__background_holo_light = 2131296868;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131296869;

        public static final int vpi__bright_foreground_disabled_holo_light = 2131296870;
        public static final int vpi__bright_foreground_holo_dark = 2131296871;
        public static final int vpi__bright_foreground_holo_light = 2131296872;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131296873;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131296874;

        public static final int walktext = 2131296875;
        public static final int week = 2131296876;
        public static final int wheat = 2131296877;

        public static final int white = 2131296878;
        public static final int white_90 = 2131296879;
        public static final int whitesmoke = 2131296880;

        public static final int wriststrap_goal_title = 2131296881;
        public static final int wriststrap_head_menu_man = 2131296882;
        public static final int wriststrap_head_menu_woman = 2131296883;

        public static final int wriststrap_line_color = 2131296884;
        public static final int wriststrap_manange_bg = 2131296885;
        public static final int wriststrap_manange_date = 2131296886;
        public static final int wriststrap_manange_text = 2131296887;

        public static final int wriststrap_nick_man = 2131296888;

        public static final int wriststrap_nick_woman = 2131296889;
        public static final int wriststrap_setting_txt = 2131296890;
        public static final int wriststrap_step_km_man = 2131296891;
        public static final int wriststrap_step_km_woman = 2131296892;

        public static final int yd_btn_txtcolor = 2131296893;
        public static final int yd_txtcolor1 = 2131296894;
        public static final int yd_txtcolor2 = 2131296895;
        public static final int yd_txtcolor3 = 2131296896;

        public static final int yellow = 2131296897;
        public static final int yellow_title = 2131296898;
        public static final int zfsysj = 2131296899;
        public static final int text_color_selector = 2131296906;
    }

    public static final class bool {
        public static final int default_circle_indicator_centered = 2131230720;
        public static final int default_circle_indicator_snap = 2131230721;
        public static final int default_line_indicator_centered = 2131230722;
        public static final int default_title_indicator_selected_bold = 2131230723;
        public static final int default_underline_indicator_fades = 2131230724;
        public static final int ga_autoActivityTracking = 2131230725;
        public static final int ga_reportUncaughtExceptions = 2131230726;
    }

    public static final class attr {
        public static final int absListViewStyle = 2130771968;
        public static final int abstractWheelViewStyle = 2130771969;
        public static final int accessibilityFocusable = 2130772213;
        public static final int addStatesFromChildren = 2130772221;
        public static final int alpha = 2130772197;
        public static final int alwaysDrawnWithCache = 2130772220;
        public static final int alwaysTrackFinger = 2130772077;
        public static final int animat_id = 2130772130;
        public static final int animateLayoutChanges = 2130772214;
        public static final int animationCache = 2130772218;
        public static final int backgroundColor = 2130772233;
        public static final int baseSlice = 2130772238;
        public static final int bigEmojiconRows = 2130772053;
        public static final int border_color = 2130772030;
        public static final int border_inside_color = 2130772243;
        public static final int border_outside_color = 2130772244;
        public static final int border_thickness = 2130772242;
        public static final int border_width = 2130772029;
        public static final int cacheColorHint = 2130772006;
        public static final int centered = 2130771970;
        public static final int childSize = 2130771971;
        public static final int choiceMode = 2130772009;
        public static final int clickable = 2130772183;
        public static final int clipChildren = 2130772215;
        public static final int clipPadding = 2130772131;
        public static final int clipToPadding = 2130772216;
        public static final int codeNumber = 2130772146;
        public static final int contactItemImage = 2130772036;
        public static final int contactItemName = 2130772037;
        public static final int contentDescription = 2130772194;
        public static final int ctsListInitialLetterBg = 2130772045;
        public static final int ctsListInitialLetterColor = 2130772046;
        public static final int ctsListPrimaryTextColor = 2130772042;
        public static final int ctsListPrimaryTextSize = 2130772043;
        public static final int ctsListShowSiderBar = 2130772044;
        public static final int cvsListPrimaryTextColor = 2130772047;
        public static final int cvsListPrimaryTextSize = 2130772050;
        public static final int cvsListSecondaryTextColor = 2130772048;
        public static final int cvsListSecondaryTextSize = 2130772051;
        public static final int cvsListTimeTextColor = 2130772049;
        public static final int cvsListTimeTextSize = 2130772052;
        public static final int deepSleepColor = 2130772236;
        public static final int deepSleepHeight = 2130772240;
        public static final int descendantFocusability = 2130772222;
        public static final int directionDescriptions = 2130772067;
        public static final int dividerDrawable = 2130772022;
        public static final int dividerHeight = 2130772084;
        public static final int dividerWidth = 2130772023;
        public static final int drawSelectorOnTop = 2130772001;
        public static final int drawingCacheQuality = 2130772187;
        public static final int duplicateParentState = 2130772189;
        public static final int emojiconColumns = 2130772054;
        public static final int fadeDelay = 2130772143;
        public static final int fadeEnabled = 2130772079;
        public static final int fadeLength = 2130772144;
        public static final int fadeScrollbars = 2130772165;
        public static final int fades = 2130772142;
        public static final int fadingEdge = 2130772175;
        public static final int fadingEdgeLength = 2130772177;
        public static final int fastScrollAlwaysVisible = 2130772010;
        public static final int fastScrollEnabled = 2130772007;
        public static final int feedbackCount = 2130772076;
        public static final int fillColor = 2130772031;
        public static final int filledPercent = 2130772232;
        public static final int filterTouchesWhenObscured = 2130772186;
        public static final int fitsSystemWindows = 2130772161;
        public static final int focus_fail_id = 2130772064;
        public static final int focus_focusing_id = 2130772062;
        public static final int focus_success_id = 2130772063;
        public static final int focusable = 2130772158;
        public static final int focusableInTouchMode = 2130772159;
        public static final int footerColor = 2130772132;
        public static final int footerDividersEnabled = 2130772086;
        public static final int footerIndicatorHeight = 2130772135;
        public static final int footerIndicatorStyle = 2130772134;
        public static final int footerIndicatorUnderlinePadding = 2130772136;
        public static final int footerLineHeight = 2130772133;
        public static final int footerPadding = 2130772137;
        public static final int fromDegrees = 2130771972;
        public static final int gapWidth = 2130772083;
        public static final int gdActionBarApplicationDrawable = 2130771973;
        public static final int gdActionBarBackground = 2130771974;
        public static final int gdActionBarDividerDrawable = 2130771975;
        public static final int gdActionBarDividerStyle = 2130771976;
        public static final int gdActionBarDividerWidth = 2130771977;
        public static final int gdActionBarHomeDrawable = 2130771978;
        public static final int gdActionBarItemBackground = 2130771979;
        public static final int gdActionBarItemColorAlt = 2130771980;
        public static final int gdActionBarItemColorNormal = 2130771981;
        public static final int gdActionBarItemStyle = 2130771982;
        public static final int gdActionBarMaxItems = 2130771983;
        public static final int gdActionBarStyle = 2130771984;
        public static final int gdActionBarTitleColor = 2130771985;
        public static final int gdActionBarTitleStyle = 2130771986;
        public static final int gdTabIndicatorBackground = 2130771987;
        public static final int gdTabIndicatorHeight = 2130771988;
        public static final int gdTabIndicatorStyle = 2130771989;
        public static final int gdTabIndicatorTextAppearance = 2130771990;
        public static final int glowRadius = 2130772073;
        public static final int handleDrawable = 2130772068;
        public static final int hapticFeedbackEnabled = 2130772193;
        public static final int hdhasStickyHeaders = 2130772128;
        public static final int hdisDrawingListUnderStickyHeader = 2130772129;
        public static final int headerDividersEnabled = 2130772085;
        public static final int homeDrawable = 2130772024;
        public static final int icon = 2130772245;
        public static final int iconText = 2130772246;
        public static final int id = 2130772147;
        public static final int importantForAccessibility = 2130772212;
        public static final int innerRadius = 2130772071;
        public static final int isAllVisible = 2130772012;
        public static final int isCyclic = 2130772019;
        public static final int isNetCode = 2130772145;
        public static final int isScrollContainer = 2130772164;
        public static final int itemMargin = 2130772127;
        public static final int itemOffsetPercent = 2130772013;
        public static final int itemsDimmedAlpha = 2130772018;
        public static final int itemsLineWidth = 2130772231;
        public static final int itemsPadding = 2130772014;
        public static final int jewelColor = 2130772028;
        public static final int jewelOffset = 2130772027;
        public static final int jewelRadius = 2130772026;
        public static final int keepScreenOn = 2130772188;
        public static final int layerType = 2130772208;
        public static final int layoutAnimation = 2130772217;
        public static final int layoutDirection = 2130772209;
        public static final int leftHolderWidth = 2130772114;
        public static final int lightSleepColor = 2130772237;
        public static final int lightSleepHeight = 2130772241;
        public static final int lineColor = 2130772235;
        public static final int linePosition = 2130772138;
        public static final int lineWidth = 2130772082;
        public static final int lineWidth1 = 2130772239;
        public static final int listSelector = 2130772000;
        public static final int listViewStyle = 2130771991;
        public static final int longClickable = 2130772184;
        public static final int maxItems = 2130772025;
        public static final int midLine = 2130772090;
        public static final int midLineColor = 2130772089;
        public static final int minHeight = 2130772190;
        public static final int minWidth = 2130772191;
        public static final int msgListMyBubbleBackground = 2130772038;
        public static final int msgListOtherBubbleBackground = 2130772039;
        public static final int msgListShowUserAvatar = 2130772040;
        public static final int msgListShowUserNick = 2130772041;
        public static final int nextFocusDown = 2130772181;
        public static final int nextFocusForward = 2130772182;
        public static final int nextFocusLeft = 2130772178;
        public static final int nextFocusRight = 2130772179;
        public static final int nextFocusUp = 2130772180;
        public static final int numColumns = 2130772126;
        public static final int onClick = 2130772195;
        public static final int outerRadius = 2130772072;
        public static final int outerRingDrawable = 2130772069;
        public static final int outlineColor = 2130772081;
        public static final int outlineEnabled = 2130772080;
        public static final int overScrollFooter = 2130772088;
        public static final int overScrollHeader = 2130772087;
        public static final int overScrollMode = 2130772196;
        public static final int padding = 2130772151;
        public static final int paddingBottom = 2130772155;
        public static final int paddingEnd = 2130772157;
        public static final int paddingLeft = 2130772152;
        public static final int paddingRight = 2130772154;
        public static final int paddingStart = 2130772156;
        public static final int paddingTop = 2130772153;
        public static final int pageColor = 2130772032;
        public static final int persistentDrawingCache = 2130772219;
        public static final int plaColumnNumber = 2130772091;
        public static final int plaColumnPaddingLeft = 2130772093;
        public static final int plaColumnPaddingRight = 2130772094;
        public static final int plaLandscapeColumnNumber = 2130772092;
        public static final int pointDrawable = 2130772070;
        public static final int ptrAdapterViewBackground = 2130772111;
        public static final int ptrAnimationStyle = 2130772107;
        public static final int ptrDrawable = 2130772101;
        public static final int ptrDrawableBottom = 2130772113;
        public static final int ptrDrawableEnd = 2130772103;
        public static final int ptrDrawableStart = 2130772102;
        public static final int ptrDrawableTop = 2130772112;
        public static final int ptrHeaderBackground = 2130772096;
        public static final int ptrHeaderSubTextColor = 2130772098;
        public static final int ptrHeaderTextAppearance = 2130772105;
        public static final int ptrHeaderTextColor = 2130772097;
        public static final int ptrListViewExtrasEnabled = 2130772109;
        public static final int ptrMode = 2130772099;
        public static final int ptrOverScroll = 2130772104;
        public static final int ptrRefreshableViewBackground = 2130772095;
        public static final int ptrRotateDrawableWhilePulling = 2130772110;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772108;
        public static final int ptrShowIndicator = 2130772100;
        public static final int ptrSubHeaderTextAppearance = 2130772106;
        public static final int radius = 2130772033;
        public static final int requiresFadingEdge = 2130772176;
        public static final int rotation = 2130772202;
        public static final int rotationX = 2130772203;
        public static final int rotationY = 2130772204;
        public static final int roundHeight = 2130772116;
        public static final int roundWidth = 2130772115;
        public static final int saveEnabled = 2130772185;
        public static final int scaleX = 2130772205;
        public static final int scaleY = 2130772206;
        public static final int scrollX = 2130772149;
        public static final int scrollY = 2130772150;
        public static final int scrollbarAlwaysDrawHorizontalTrack = 2130772173;
        public static final int scrollbarAlwaysDrawVerticalTrack = 2130772174;
        public static final int scrollbarDefaultDelayBeforeFade = 2130772167;
        public static final int scrollbarFadeDuration = 2130772166;
        public static final int scrollbarSize = 2130772168;
        public static final int scrollbarStyle = 2130772163;
        public static final int scrollbarThumbHorizontal = 2130772169;
        public static final int scrollbarThumbVertical = 2130772170;
        public static final int scrollbarTrackHorizontal = 2130772171;
        public static final int scrollbarTrackVertical = 2130772172;
        public static final int scrollbars = 2130772162;
        public static final int scrollingCache = 2130772003;
        public static final int selectedBold = 2130772139;
        public static final int selectedColor = 2130771992;
        public static final int selectionDivider = 2130772017;
        public static final int selectionDividerActiveAlpha = 2130772016;
        public static final int selectionDividerDimmedAlpha = 2130772015;
        public static final int selectionDividerHeight = 2130772234;
        public static final int selectionDividerWidth = 2130772230;
        public static final int siArrowPosition = 2130771993;
        public static final int siBorderAlpha = 2130772120;
        public static final int siBorderColor = 2130772118;
        public static final int siBorderType = 2130771994;
        public static final int siBorderWidth = 2130772119;
        public static final int siForeground = 2130772121;
        public static final int siRadius = 2130772122;
        public static final int siShape = 2130772124;
        public static final int siSquare = 2130772117;
        public static final int siStrokeCap = 2130771995;
        public static final int siStrokeJoin = 2130771996;
        public static final int siStrokeMiter = 2130772125;
        public static final int siTriangleHeight = 2130772123;
        public static final int smoothScrollbar = 2130772008;
        public static final int snap = 2130772034;
        public static final int snapMargin = 2130772075;
        public static final int soundEffectsEnabled = 2130772192;
        public static final int splitMotionEvents = 2130772223;
        public static final int stackFromBottom = 2130772002;
        public static final int strokeColor = 2130772035;
        public static final int strokeWidth = 2130771997;
        public static final int style = 2130772078;
        public static final int switchCloseImage = 2130772056;
        public static final int switchOpenImage = 2130772055;
        public static final int switchStatus = 2130772057;
        public static final int tag = 2130772148;
        public static final int targetDescriptions = 2130772066;
        public static final int targetDrawables = 2130772065;
        public static final int textAlignment = 2130772211;
        public static final int textColor = 2130772247;
        public static final int textDirection = 2130772210;
        public static final int textFilterEnabled = 2130772004;
        public static final int title = 2130772020;
        public static final int titleBarBackground = 2130772061;
        public static final int titleBarLeftImage = 2130772059;
        public static final int titleBarRightImage = 2130772060;
        public static final int titleBarTitle = 2130772058;
        public static final int titlePadding = 2130772140;
        public static final int toDegrees = 2130771998;
        public static final int topPadding = 2130772141;
        public static final int transcriptMode = 2130772005;
        public static final int transformPivotX = 2130772200;
        public static final int transformPivotY = 2130772201;
        public static final int translationX = 2130772198;
        public static final int translationY = 2130772199;
        public static final int type = 2130772021;
        public static final int unselectedColor = 2130771999;
        public static final int verticalScrollbarPosition = 2130772207;
        public static final int vibrationDuration = 2130772074;
        public static final int visibility = 2130772160;
        public static final int visibleItems = 2130772011;
        public static final int vpiCirclePageIndicatorStyle = 2130772224;
        public static final int vpiIconPageIndicatorStyle = 2130772225;
        public static final int vpiLinePageIndicatorStyle = 2130772226;
        public static final int vpiTabPageIndicatorStyle = 2130772228;
        public static final int vpiTitlePageIndicatorStyle = 2130772227;
        public static final int vpiUnderlinePageIndicatorStyle = 2130772229;
    }

    public static final class array {
        public static final int walk_glowpad_targets = 0x7f070006;
        public static final int club_exit_reason = 2131165184;
        public static final int jazzy_effects = 2131165185;
        public static final int snooze_dismiss_descriptions = 2131165186;
        public static final int snooze_dismiss_direction_descriptions = 2131165187;
        public static final int snooze_dismiss_drawables = 2131165188;
        public static final int spingarr = 2131165189;
    }

    public static final class anim {
        public static final int animation_1 = 0x7f040040;
        public static final int animation_2 = 0x7f040041;
        public static final int obdeno_voice_enter_bg_anim = 0x7f040042;
        public static final int a1 = 2130968576;
        public static final int a2 = 2130968577;
        public static final int a3 = 2130968578;
        public static final int a4 = 2130968579;
        public static final int a5 = 2130968580;
        public static final int a6 = 2130968581;
        public static final int a7 = 2130968582;
        public static final int a8 = 2130968583;
        public static final int base_stay_orig = 2130968584;
        public static final int count_down_exit = 2130968585;
        public static final int cycle_7 = 2130968586;
        public static final int drawroll_ani_in = 2130968587;
        public static final int fade_in = 2130968588;
        public static final int fade_out = 2130968589;
        public static final int focusview_show = 2130968590;
        public static final int hd_pophidden_anim = 2130968591;
        public static final int hd_popshow_anim = 2130968592;
        public static final int head_in = 2130968593;
        public static final int head_out = 2130968594;
        public static final int hold = 2130968595;
        public static final int new_dync_in_from_right = 2130968596;
        public static final int new_dync_out_to_left = 2130968597;
        public static final int pop_down = 2130968598;
        public static final int pop_up = 2130968599;
        public static final int popup_enter = 2130968600;
        public static final int popup_exit = 2130968601;
        public static final int push_bottom_in = 2130968602;
        public static final int push_bottom_out = 2130968603;
        public static final int push_down = 2130968604;
        public static final int push_left_in = 2130968605;
        public static final int push_left_out = 2130968606;
        public static final int push_right_in = 2130968607;
        public static final int push_right_out = 2130968608;
        public static final int push_top_in = 2130968609;
        public static final int push_top_in2 = 2130968610;
        public static final int push_top_out = 2130968611;
        public static final int push_top_out2 = 2130968612;
        public static final int push_up = 2130968613;
        public static final int sf_dialog_enter = 2130968614;
        public static final int sf_dialog_exit = 2130968615;
        public static final int slide_in = 2130968616;
        public static final int slide_in_from_bottom = 2130968617;
        public static final int slide_in_from_left = 2130968618;
        public static final int slide_in_from_right = 2130968619;
        public static final int slide_in_from_top = 2130968620;
        public static final int slide_out = 2130968621;
        public static final int slide_out_to_bottom = 2130968622;
        public static final int slide_out_to_left = 2130968623;
        public static final int slide_out_to_right = 2130968624;
        public static final int slide_out_to_top = 2130968625;
        public static final int slide_top_to_bottom = 2130968626;
        public static final int tempview_show = 2130968627;
        public static final int tip = 2130968628;
        public static final int unzoom_in = 2130968629;
        public static final int unzoom_out = 2130968630;
        public static final int voice_from_icon = 2130968631;
        public static final int voice_to_icon = 2130968632;
        public static final int walkinfo_panel_hide = 2130968633;
        public static final int walkinfo_panel_show = 2130968634;
        public static final int walkinfo_panel_uphide = 2130968635;
        public static final int walkinfo_panel_upshow = 2130968636;
        public static final int widget_loading_infinite_colorfull = 2130968637;
        public static final int widget_loading_position = 2130968638;
        public static final int xlist = 2130968639;
    }
    public static final class xml {
        public static final int update_paths = 0x7f100000;
    }
}
