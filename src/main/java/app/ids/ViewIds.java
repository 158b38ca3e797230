/*
 * Defines named int constants with no methods, no mutable state and no call order to respect, so
 * the class is only ever read through its static fields. The fields sit in two runs, accountLayout
 * to yearlyTextView and then ALT to zxing_viewfinder_view, and each run lists rising values. The
 * runs share one number range, and the second run's values fill the gaps the first run leaves.
 * Each field is a public static final int with a constant initializer, so Java copies its value
 * into each class that reads it when that class is compiled, and a changed value reaches only
 * callers that are recompiled.
 */
package app.ids;

/**
 * References map of app view components ids.
 */

public final class ViewIds {
    /**
     * Start of the first run, whose values rise with the names. Its value 2131361840 lies above
     * ALT at 2131361792, the start of the second run, so the second run's first 48 values come
     * before this one, and later second-run values fill the first run's gaps.
     */
    public static final int accountLayout = 2131361840;

    /**
     * Together with accountLayout and acknowledgmentTextView this takes three consecutive values,
     * 2131361840 to 2131361842. The next first-run value skips 2131361843, which belongs to
     * action0 further down.
     */
    public static final int acknowledgmentLayout = 2131361841;

    public static final int acknowledgmentTextView = 2131361842;

    /**
     * The names from action0 to action_bar take 2131361843 to 2131361848 in this order: action0,
     * actionFocusableImageView, actionFocusedImageView, actionIcon, actionImageView, action_bar.
     * That is a character-by-character name sort, in which digits come before capitals and
     * capitals before the underscore.
     */
    public static final int actionFocusableImageView = 2131361844;

    /**
     * Differs from actionFocusableImageView only in the word ending, yet its value is one higher,
     * 2131361845 against 2131361844. Swapping the two names in calling code would compile and
     * still point at a different id.
     */
    public static final int actionFocusedImageView = 2131361845;

    /**
     * One above actionIcon, 2131361846, which sits in the second run, so the two runs cannot be
     * edited as if each owned a block of numbers.
     */
    public static final int actionImageView = 2131361847;

    /**
     * The jump from actionImageView's 2131361847 to 2131361870 leaves 22 values. The second run
     * fills all 22 in sorted order, from action_bar at 2131361848 through actions at 2131361868
     * and activated at 2131361869.
     */
    public static final int activeLayout = 2131361870;

    /**
     * The values 2131361872 to 2131361888 between this field and addRemoveImageView go to the
     * second run, from activity_chooser_view_content up to add.
     */
    public static final int activePlanTextView = 2131361871;

    /**
     * The names add at 2131361888 and addRemoveImageView at 2131361889 are adjacent: a name sorts
     * just before any longer name it is a prefix of. Here "add" precedes "addRemove".
     */
    public static final int addRemoveImageView = 2131361889;

    public static final int addRemoveLayout = 2131361890;

    /**
     * The same prefix rule puts all at 2131361894 directly before allAppsLayout at 2131361895.
     */
    public static final int allAppsLayout = 2131361895;

    public static final int allAppsRadioButton = 2131361896;

    public static final int allAppsTextView = 2131361897;

    /**
     * Follows allAppsTextView at 2131361897 because capital A sorts before lowercase o, so allApps
     * names precede allow names.
     */
    public static final int allowLayout = 2131361898;

    public static final int allowRadioButton = 2131361899;

    /**
     * The second-run field always holds 2131361900, one below this value, and sorts first because
     * its name is a prefix of alwaysLayout.
     */
    public static final int alwaysLayout = 2131361901;

    public static final int alwaysRadioButton = 2131361902;

    public static final int animationView = 2131361903;

    public static final int appNameTextView = 2131361904;

    /**
     * The gap from appNameTextView at 2131361904 to here, 2131361915, is filled by nine second-run
     * fields, article_attachment_row_filename_text through attachments_indicator_icon, plus auto
     * at 2131361914.
     */
    public static final int autoConnectBgLayout = 2131361915;

    public static final int autoConnectLayout = 2131361916;

    public static final int autoConnectTextView = 2131361917;

    public static final int autoConnectTypeTextView = 2131361918;

    /**
     * Between autoConnectTypeTextView at 2131361918 and autoRadioButton at 2131361920, because
     * capital C sorts before capital L and L before R. The lowercase automatic at 2131361922 sorts
     * after autoReconnectSwitch at 2131361921.
     */
    public static final int autoLayout = 2131361919;

    public static final int autoRadioButton = 2131361920;

    public static final int autoReconnectSwitch = 2131361921;

    /**
     * Values 2131361923 to 2131361926 alternate between runs: averageLayout, backLayout,
     * background from the second run, then backgroundLayout. A new name cannot take the next free
     * number here without reusing a taken one.
     */
    public static final int averageLayout = 2131361923;

    public static final int backLayout = 2131361924;

    public static final int backgroundLayout = 2131361926;

    /**
     * Sits between bar3 at 2131361939 and barrier at 2131361941. The digit 3 sorts before the
     * letter c, and c before r.
     */
    public static final int barcodeView = 2131361940;

    /**
     * Follows belvedere_selectable_view_checkbox at 2131361949 and precedes bgLayout at
     * 2131361951, so three unrelated names hold neighbouring values.
     */
    public static final int bestImageView = 2131361950;

    /**
     * Within the bottom names, bottom takes 2131361955, these three camel-case names 2131361956 to
     * 2131361958, and bottom_sheet 2131361959. The underscore sorts after every capital letter.
     */
    public static final int bottomLayout = 2131361956;

    public static final int bottomLineView = 2131361957;

    public static final int bottomView = 2131361958;

    /**
     * Four near-identical names hold four distinct values: cancel 2131361977, cancelLayout
     * 2131361978, cancel_action 2131361979 and cancel_button 2131361980. Callers must use the
     * exact name they mean.
     */
    public static final int cancel = 2131361977;

    public static final int cancelLayout = 2131361978;

    /**
     * Directly after category_title at 2131361981 because a sorts before e in the second letter
     * position.
     */
    public static final int cellularLayout = 2131361982;

    public static final int cellularRadioButton = 2131361983;

    /**
     * chooseBackImageView at 2131361998 from the second run sits just below this value, so the two
     * chooseBack names differ by one.
     */
    public static final int chooseBackLayout = 2131361999;

    public static final int chooseTitleTextView = 2131362000;

    /**
     * chronometer at 2131362001 precedes the circle names because h sorts before i. circular at
     * 2131362005 follows circleLayout at 2131362004 because l sorts before u.
     */
    public static final int circleConnectAnimationView = 2131362002;

    public static final int circleDisconnectAnimationView = 2131362003;

    public static final int circleLayout = 2131362004;

    public static final int cityTextView = 2131362006;

    /**
     * clearLogsCardView, one below at 2131362007, sorts first because capital C precedes capital
     * L.
     */
    public static final int clearLogsLayout = 2131362008;

    public static final int closeImageView = 2131362013;

    public static final int closeLayout = 2131362014;

    /**
     * confirm_button at 2131362019 is one below. The first-run connect names then hold 2131362020
     * to 2131362024 without a break.
     */
    public static final int connectLayout = 2131362020;

    public static final int connectOnBootSwitch = 2131362021;

    public static final int connectOnStartSwitch = 2131362022;

    /**
     * The connectTo names at 2131362023 and 2131362024 precede connectedImageView at 2131362025,
     * because capital T, code 84, sorts before lowercase e, code 101.
     */
    public static final int connectToCardView = 2131362023;

    public static final int connectToTextView = 2131362024;

    public static final int connectedLayout = 2131362026;

    public static final int connectedTextView = 2131362027;

    public static final int connectingCardView = 2131362028;

    /**
     * connectingTextView at 2131362030 from the second run separates this field from
     * connectionLayout at 2131362031.
     */
    public static final int connectingLayout = 2131362029;

    public static final int connectionLayout = 2131362031;

    /**
     * contact_us_button at 2131362033 is one above. It sorts after this name because capital S
     * precedes the underscore.
     */
    public static final int contactSupportCardView = 2131362032;

    /**
     * Nine second-run values, container at 2131362034 through content_text at 2131362042, sit
     * between contactSupportCardView and this field.
     */
    public static final int continueButton = 2131362043;

    public static final int countryTextView = 2131362051;

    /**
     * currentLocationTitleTextView at 2131362054 sits between currentImageView at 2131362053 and
     * currentRecyclerView at 2131362055, so the current names are not one contiguous block of the
     * first run.
     */
    public static final int currentCardView = 2131362052;

    public static final int currentImageView = 2131362053;

    public static final int currentRecyclerView = 2131362055;

    /**
     * custom at 2131362057 precedes this value by the prefix rule, and customPanel at 2131362060
     * follows customDnsSwitch at 2131362059.
     */
    public static final int customDnsLayout = 2131362058;

    public static final int customDnsSwitch = 2131362059;

    /**
     * The dark names interleave: dark at 2131362062, darkLayout at 2131362063, darkRadioButton at
     * 2131362064, darkTextView at 2131362065.
     */
    public static final int darkLayout = 2131362063;

    public static final int darkRadioButton = 2131362064;

    /**
     * date_picker_actions at 2131362067 sits just below, between dataBinding and this field.
     */
    public static final int debugInfoLayout = 2131362068;

    public static final int debugTextView = 2131362069;

    /**
     * Three description names hold three consecutive values: description at 2131362074,
     * descriptionText at 2131362075 and descriptionTextView at 2131362076, followed by
     * description_dock at 2131362077.
     */
    public static final int descriptionText = 2131362075;

    public static final int descriptionTextView = 2131362076;

    /**
     * disableHome at 2131362097 sorts before disableLayout because capital H precedes capital L.
     */
    public static final int disableLayout = 2131362098;

    public static final int dnsCardView = 2131362103;

    public static final int dnsTextView = 2131362104;

    /**
     * downloadImageView at 2131362105 and downloadLayout at 2131362106 come from the second run,
     * so the five download names span 2131362105 to 2131362109 across both runs.
     */
    public static final int downloadSpeedTextView = 2131362107;

    public static final int downloadTextView = 2131362108;

    public static final int downloadUnitTextView = 2131362109;

    public static final int drawerLayout = 2131362112;

    /**
     * edit_query at 2131362118 is one above, and differs from this name in form and value.
     */
    public static final int editText = 2131362117;

    public static final int emailTextView = 2131362119;

    public static final int emptyLayout = 2131362120;

    public static final int enableInternetLayout = 2131362121;

    /**
     * error_frame at 2131362127 follows by one, since capital S precedes the underscore.
     */
    public static final int errorStepsLayout = 2131362126;

    /**
     * expanded_menu at 2131362130 precedes the expired names, which with the expiring names fill
     * 2131362131 to 2131362138 without a break.
     */
    public static final int expiredDateTextView = 2131362131;

    public static final int expiredLayout = 2131362132;

    public static final int expiredMessageTextView = 2131362133;

    public static final int expiredStatusLayout = 2131362134;

    public static final int expiredTextView = 2131362135;

    public static final int expiringLayout = 2131362136;

    public static final int expiringMessageTextView = 2131362137;

    public static final int expiringTextView = 2131362138;

    /**
     * fixed at 2131362151 and flagLayout at 2131362153 bracket this value.
     */
    public static final int flagImageView = 2131362152;

    /**
     * The focused names at 2131362162 to 2131362164 follow floating_action_menu_fab at 2131362161
     * because l sorts before o.
     */
    public static final int focusedLayout = 2131362162;

    public static final int focusedTextView = 2131362163;

    public static final int focusedView = 2131362164;

    public static final int generalLayout = 2131362171;

    /**
     * hardware at 2131362204 sits between this value and headerImageView at 2131362205.
     */
    public static final int hapticSwitch = 2131362203;

    public static final int headerImageView = 2131362205;

    public static final int headerTextView = 2131362207;

    public static final int helpCenterCardView = 2131362208;

    public static final int helpImproveSwitch = 2131362209;

    public static final int helpLayout = 2131362210;

    /**
     * hideable at 2131362216 follows hideSystemRadioButton at 2131362215, because capital S
     * precedes lowercase a.
     */
    public static final int hideSystemLayout = 2131362214;

    public static final int hideSystemRadioButton = 2131362215;

    public static final int homeImageView = 2131362219;

    public static final int homeTextView = 2131362220;

    /**
     * The single-digit suffixed names iconImageView0 to iconImageView6 take 2131362225 to
     * 2131362231 directly after this value. Within that run, adding a digit to iconImageView0
     * gives the matching field. For example, 2131362225 plus 3 is 2131362228, iconImageView3.
     */
    public static final int iconImageView = 2131362224;

    /**
     * image at 2131362236 and imageView2 at 2131362238 bracket this value, so imageView and
     * imageView2 are neighbours but distinct.
     */
    public static final int imageView = 2131362237;

    public static final int internetTrafficLayout = 2131362253;

    public static final int invalidEmailLayout = 2131362254;

    public static final int invalidImageView = 2131362255;

    public static final int invalidLayout = 2131362256;

    public static final int invalidPassLayout = 2131362257;

    /**
     * ipTitleTextView at 2131362260, one higher, sorts after this name because e precedes i.
     */
    public static final int ipTextView = 2131362259;

    public static final int itemImageView = 2131362262;

    public static final int itemLayout = 2131362263;

    public static final int itemTextView = 2131362264;

    /**
     * lastDivider and layoutTitle take 2131362269 and 2131362270. The 32 lb_ names then fill
     * 2131362271 to 2131362302.
     */
    public static final int lastDivider = 2131362269;

    public static final int layoutTitle = 2131362270;

    /**
     * lightImageView at 2131362305 sits below and lightTextView at 2131362308 above. The light
     * names alternate between the runs.
     */
    public static final int lightLayout = 2131362306;

    public static final int lightRadioButton = 2131362307;

    public static final int lineView = 2131362311;

    public static final int llAggressiveIpv6Blocking = 2131362324;

    public static final int localNetworkDescriptionTextView = 2131362326;

    public static final int localNetworkSwitch = 2131362327;

    public static final int locationLayout = 2131362328;

    public static final int logInLayout = 2131362330;

    /**
     * login_edit_text at 2131362337 has a different value from this camel-case name. loginEmail at
     * 2131362335 and loginPass at 2131362336 sit between them.
     */
    public static final int loginEditText = 2131362334;

    public static final int logoutLayout = 2131362340;

    /**
     * main at 2131362342 and mainOnly at 2131362344 bracket this value.
     */
    public static final int mainCircleImageView = 2131362343;

    public static final int menuImageView = 2131362361;

    public static final int menuLayout = 2131362362;

    public static final int messageEditText = 2131362364;

    public static final int mobileShowSystemAppsSwitch = 2131362370;

    public static final int mobileShowSystemCard = 2131362371;

    /**
     * month_title at 2131362377 precedes the monthly names because the underscore, code 95, sorts
     * before lowercase l, code 108. monthlyTitleTextView at 2131362381 follows monthlyTextView.
     */
    public static final int monthlyLayout = 2131362378;

    public static final int monthlyRadioButton = 2131362379;

    public static final int monthlyTextView = 2131362380;

    /**
     * networkNameTextView at 2131362408 and never at 2131362409 follow. "netw" precedes "neve"
     * because t sorts before v.
     */
    public static final int networkLayout = 2131362407;

    public static final int networkNameTextView = 2131362408;

    public static final int nextButton = 2131362410;

    /**
     * The no names interleave: noCurrent at 2131362411 and 2131362412, noInternetTextView at
     * 2131362413, noLayout at 2131362414, noScroll at 2131362415, noTrusted at 2131362416 and
     * 2131362417, then none at 2131362418.
     */
    public static final int noCurrentCardView = 2131362411;

    public static final int noCurrentTextView = 2131362412;

    public static final int noLayout = 2131362414;

    public static final int noTrustedCardView = 2131362416;

    public static final int noTrustedTextView = 2131362417;

    public static final int notAllowLayout = 2131362420;

    public static final int notAllowRadioButton = 2131362421;

    public static final int notConnectedLayout = 2131362422;

    /**
     * off at 2131362429 precedes this value by the prefix rule. on follows at 2131362433, after
     * okButton at 2131362432.
     */
    public static final int offLayout = 2131362430;

    public static final int offRadioButton = 2131362431;

    public static final int okButton = 2131362432;

    /**
     * onAttachStateChangeListener at 2131362434 sits below and onDateChanged at 2131362436 above,
     * between this field and onStartStatusTextView at 2131362437.
     */
    public static final int onBootStatusTextView = 2131362435;

    public static final int onStartStatusTextView = 2131362437;

    public static final int openSettings = 2131362441;

    public static final int pageCounter = 2131362445;

    /**
     * pass_edit_text at 2131362454 is a different constant, one higher. The two spellings cannot
     * be swapped.
     */
    public static final int passEditText = 2131362453;

    public static final int planDescriptionTextView = 2131362466;

    public static final int primaryEditText = 2131362472;

    public static final int privacyLayout = 2131362473;

    /**
     * progressImageView at 2131362475 and progressLayout at 2131362476 follow. progress_circular
     * at 2131362477 comes after the camel-case progress names because the underscore sorts after
     * capitals.
     */
    public static final int progressBar = 2131362474;

    public static final int progressImageView = 2131362475;

    public static final int protocolLayout = 2131362480;

    public static final int protocolTextView = 2131362481;

    public static final int qrCardView = 2131362482;

    public static final int qrImageView = 2131362483;

    public static final int qrProgressView = 2131362484;

    /**
     * radio at 2131362485 is one lower. It is a separate constant, not an alias.
     */
    public static final int radioButton = 2131362486;

    /**
     * recycler_view at 2131362488 is one higher, so the camel-case and underscore spellings name
     * different ids.
     */
    public static final int recyclerView = 2131362487;

    public static final int registerButton = 2131362489;

    /**
     * registerEmail at 2131362490 and registerPass at 2131362491 sit below this value. Above it,
     * 72 request_ names fill 2131362493 to 2131362564 before resetButton.
     */
    public static final int registerScrollView = 2131362492;

    public static final int resetButton = 2131362565;

    public static final int resetPasswordTextView = 2131362566;

    /**
     * scrollIndicatorUp at 2131362589 sits below and scrollable at 2131362591 above. The
     * camel-case scroll names sort before the all-lowercase one.
     */
    public static final int scrollView = 2131362590;

    public static final int searchEditText = 2131362592;

    public static final int searchLayout = 2131362593;

    public static final int searchTVFragment = 2131362594;

    /**
     * The search_ names begin at 2131362596, one above this value, because capital T precedes the
     * underscore. Thirteen values in all pass before secondaryEditText at 2131362607.
     */
    public static final int searchTopLayout = 2131362595;

    public static final int secondaryEditText = 2131362607;

    /**
     * selected at 2131362614 precedes this value by the prefix rule.
     */
    public static final int selectedItemTextView = 2131362615;

    public static final int selectedTextView = 2131362616;

    public static final int sendImageView = 2131362617;

    public static final int sendLayout = 2131362618;

    /**
     * showCustom at 2131362625 sorts before the showHide names because C precedes H. showHome at
     * 2131362628 follows them because i precedes o.
     */
    public static final int showHidePassImageView = 2131362626;

    public static final int showHidePassLayout = 2131362627;

    public static final int showSystemLayout = 2131362629;

    public static final int showSystemRadioButton = 2131362630;

    public static final int signInButton = 2131362633;

    /**
     * spinner at 2131362648 sits below and split_action_bar at 2131362651 above.
     */
    public static final int splitCardView = 2131362649;

    public static final int splitTextView = 2131362650;

    /**
     * spoofBottomTextViewWarning at 2131362653 sits below and spoofTopTextView at 2131362655
     * above. spoofingSwitch at 2131362656 sorts last because lowercase i follows every capital.
     */
    public static final int spoofCardView = 2131362654;

    public static final int spoofingSwitch = 2131362656;

    /**
     * subscribeImageView0 to subscribeImageView3 take 2131362669 to 2131362672, and
     * subscribeTitle0 to subscribeTitle3 take 2131362673 to 2131362676. Within each group of four,
     * the digit gives the offset from the 0 entry.
     */
    public static final int subscribeButton = 2131362668;

    public static final int swipeLayout = 2131362681;

    public static final int systemFilterContainer = 2131362683;

    /**
     * systemFilterContainer at 2131362683 precedes this value, and systemTextView at 2131362686
     * follows systemRadioButton.
     */
    public static final int systemLayout = 2131362684;

    public static final int systemRadioButton = 2131362685;

    public static final int tcpLayout = 2131362696;

    public static final int tcpRadioButton = 2131362697;

    public static final int termsLayout = 2131362698;

    public static final int termsPrivacyTextView = 2131362699;

    /**
     * text at 2131362704 and text2 at 2131362705 are separate constants lower down. textView2 at
     * 2131362711 sits one above this value.
     */
    public static final int textView = 2131362710;

    public static final int ticketTextView = 2131362724;

    public static final int ticketsConversationsCardView = 2131362725;

    public static final int timeTextView = 2131362727;

    /**
     * titleTextView is one of five distinct title names: Title 2131361806, title 2131362728,
     * titleText 2131362731, this one 2131362732, title_text 2131362736. Only exact spelling and
     * case select the intended value.
     */
    public static final int titleTextView = 2131362732;

    public static final int toastTextView = 2131362738;

    public static final int toastView = 2131362739;

    public static final int tooltipContentLayout = 2131362740;

    public static final int tooltipLayout = 2131362741;

    /**
     * top at 2131362742 sits below, and topLayout, topPanel and topView follow at 2131362744 to
     * 2131362746.
     */
    public static final int topBannerLayout = 2131362743;

    public static final int topView = 2131362746;

    public static final int touchedLayout = 2131362749;

    public static final int trustedCardView = 2131362757;

    public static final int trustedRecyclerView = 2131362758;

    public static final int trustedTextView = 2131362759;

    public static final int tryAgainButton = 2131362760;

    public static final int tryAgainLayout = 2131362761;

    public static final int tryAgainTitleTextView = 2131362762;

    /**
     * The value below, 2131362763, belongs to tryCircleLayout, not to another description field.
     * Offsets taken downward from tryDescriptionTextView2 therefore land on an unrelated name.
     */
    public static final int tryDescriptionTextView2 = 2131362764;

    public static final int tryDescriptionTextView3 = 2131362765;

    public static final int tryLimitAgainButton = 2131362766;

    public static final int tryMenuLayout = 2131362767;

    /**
     * tryTopView at 2131362768 sits one below, between tryMenuLayout and this field.
     */
    public static final int turnOnOffAnimationView = 2131362769;

    public static final int tvIpMore = 2131362770;

    public static final int tvOtherDevices = 2131362771;

    public static final int tvSignInCardView = 2131362772;

    public static final int typeImageView = 2131362773;

    public static final int typeTextView = 2131362774;

    public static final int udpLayout = 2131362775;

    public static final int udpRadioButton = 2131362776;

    /**
     * unlabeled at 2131362779 sits below and up at 2131362781 above.
     */
    public static final int untrustedTextView = 2131362780;

    /**
     * uploadImageView at 2131362782 comes from the second run, so the four upload names span
     * 2131362782 to 2131362785 across both runs.
     */
    public static final int uploadSpeedTextView = 2131362783;

    public static final int uploadTextView = 2131362784;

    public static final int uploadUnitTextView = 2131362785;

    public static final int validEmailLayout = 2131362790;

    public static final int validLayout = 2131362791;

    public static final int versionTextView = 2131362792;

    /**
     * view at 2131362796 precedes this value, and the view_ names start at 2131362798, since
     * capital P precedes the underscore.
     */
    public static final int viewPager = 2131362797;

    /**
     * vpnIpTitleTextView at 2131362812 lies between this value and vpnKillSwitch at 2131362813.
     */
    public static final int vpnIpTextView = 2131362811;

    public static final int vpnKillSwitch = 2131362813;

    public static final int vpnOnLayout = 2131362814;

    public static final int waitingLayout = 2131362815;

    /**
     * warning at 2131362816 precedes this value because a sorts before e.
     */
    public static final int weBlockClickHandler = 2131362817;

    public static final int weBlockSwitch = 2131362818;

    public static final int weakLayout = 2131362819;

    public static final int wifiLayout = 2131362821;

    public static final int wifiNameTextView = 2131362822;

    public static final int wifiRadioButton = 2131362823;

    public static final int wifiRecyclerView = 2131362824;

    /**
     * withText at 2131362827 follows wireGuardRadioButton, because r sorts before t.
     */
    public static final int wireGuardLayout = 2131362825;

    public static final int wireGuardRadioButton = 2131362826;

    public static final int yearlyLayout = 2131362833;

    public static final int yearlyRadioButton = 2131362834;

    /**
     * Highest value in the first run. The second run continues past it with zero_corner_chip at
     * 2131362837 and ends at 2131362915.
     */
    public static final int yearlyTextView = 2131362835;

    /**
     * Lowest value in the file. This uppercase-only name opens the second run because capital
     * letters sort before lowercase ones.
     */
    public static final int ALT = 2131361792;

    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    public static final int CTRL = 2131361795;

    /**
     * Content here is 2131361796 and content is 2131362036. Java names are case-sensitive, so the
     * two are unrelated constants.
     */
    public static final int Content = 2131361796;

    public static final int FUNCTION = 2131361797;

    public static final int IconOnLeft = 2131361798;

    public static final int IconOnRight = 2131361799;

    public static final int ImageOnly = 2131361800;

    public static final int META = 2131361801;

    public static final int SHIFT = 2131361802;

    public static final int SYM = 2131361803;

    public static final int TOP_END = 2131361804;

    public static final int TOP_START = 2131361805;

    /**
     * Last of the names that start with a capital. The all-lowercase title holds 2131362728, a
     * different value.
     */
    public static final int Title = 2131361806;

    public static final int accessibility_action_clickable_span = 2131361807;

    /**
     * The accessibility_custom_action_ values follow text order, not numeric order. _10 to _19
     * take 2131361810 to 2131361819 before _2 at 2131361820. The id for a given number therefore
     * cannot be worked out as 2131361808 plus that number.
     */
    public static final int accessibility_custom_action_0 = 2131361808;

    public static final int accessibility_custom_action_1 = 2131361809;

    public static final int accessibility_custom_action_10 = 2131361810;

    public static final int accessibility_custom_action_11 = 2131361811;

    public static final int accessibility_custom_action_12 = 2131361812;

    public static final int accessibility_custom_action_13 = 2131361813;

    public static final int accessibility_custom_action_14 = 2131361814;

    public static final int accessibility_custom_action_15 = 2131361815;

    public static final int accessibility_custom_action_16 = 2131361816;

    public static final int accessibility_custom_action_17 = 2131361817;

    public static final int accessibility_custom_action_18 = 2131361818;

    public static final int accessibility_custom_action_19 = 2131361819;

    /**
     * This field's 2131361820 is larger than accessibility_custom_action_19's 2131361819, because
     * the digit 2 sorts after 19's leading 1.
     */
    public static final int accessibility_custom_action_2 = 2131361820;

    public static final int accessibility_custom_action_20 = 2131361821;

    public static final int accessibility_custom_action_21 = 2131361822;

    public static final int accessibility_custom_action_22 = 2131361823;

    public static final int accessibility_custom_action_23 = 2131361824;

    public static final int accessibility_custom_action_24 = 2131361825;

    public static final int accessibility_custom_action_25 = 2131361826;

    public static final int accessibility_custom_action_26 = 2131361827;

    public static final int accessibility_custom_action_27 = 2131361828;

    public static final int accessibility_custom_action_28 = 2131361829;

    public static final int accessibility_custom_action_29 = 2131361830;

    /**
     * The suffix 3 gives 2131361831, twelve above accessibility_custom_action_0 rather than three,
     * because 20 to 29 and 30 to 31 sort ahead of the single digits that follow 2.
     */
    public static final int accessibility_custom_action_3 = 2131361831;

    public static final int accessibility_custom_action_30 = 2131361832;

    public static final int accessibility_custom_action_31 = 2131361833;

    public static final int accessibility_custom_action_4 = 2131361834;

    public static final int accessibility_custom_action_5 = 2131361835;

    public static final int accessibility_custom_action_6 = 2131361836;

    public static final int accessibility_custom_action_7 = 2131361837;

    public static final int accessibility_custom_action_8 = 2131361838;

    /**
     * accessibility_custom_action_9, at 2131361839, is the last of the 32 numbered action fields.
     * Their values run without a break from 2131361808 to 2131361839.
     */
    public static final int accessibility_custom_action_9 = 2131361839;

    /**
     * Fills 2131361843, the one gap between acknowledgmentTextView and actionFocusableImageView in
     * the first run.
     */
    public static final int action0 = 2131361843;

    public static final int actionIcon = 2131361846;

    public static final int action_bar = 2131361848;

    public static final int action_bar_activity_content = 2131361849;

    public static final int action_bar_container = 2131361850;

    public static final int action_bar_root = 2131361851;

    public static final int action_bar_spinner = 2131361852;

    public static final int action_bar_subtitle = 2131361853;

    public static final int action_bar_title = 2131361854;

    public static final int action_container = 2131361855;

    public static final int action_context_bar = 2131361856;

    public static final int action_divider = 2131361857;

    public static final int action_fragment = 2131361858;

    public static final int action_fragment_background = 2131361859;

    public static final int action_fragment_root = 2131361860;

    public static final int action_image = 2131361861;

    public static final int action_menu_divider = 2131361862;

    public static final int action_menu_presenter = 2131361863;

    public static final int action_mode_bar = 2131361864;

    public static final int action_mode_bar_stub = 2131361865;

    public static final int action_mode_close_button = 2131361866;

    public static final int action_text = 2131361867;

    public static final int actions = 2131361868;

    public static final int activated = 2131361869;

    public static final int activity_chooser_view_content = 2131361872;

    public static final int activity_request = 2131361873;

    public static final int activity_request_appbar = 2131361874;

    public static final int activity_request_compat_toolbar_shadow = 2131361875;

    public static final int activity_request_conversation = 2131361876;

    public static final int activity_request_conversation_disabled = 2131361877;

    public static final int activity_request_loading = 2131361878;

    public static final int activity_request_message_composer = 2131361879;

    public static final int activity_request_progressbar = 2131361880;

    public static final int activity_request_recycler_view = 2131361881;

    public static final int activity_request_root = 2131361882;

    public static final int activity_request_toolbar = 2131361883;

    public static final int activity_request_toolbar_avatar_holder = 2131361884;

    public static final int activity_request_toolbar_container = 2131361885;

    public static final int activity_request_toolbar_custom_sub_title = 2131361886;

    public static final int activity_request_toolbar_custom_title = 2131361887;

    public static final int add = 2131361888;

    public static final int adjust_height = 2131361891;

    public static final int adjust_width = 2131361892;

    public static final int alertTitle = 2131361893;

    public static final int all = 2131361894;

    public static final int always = 2131361900;

    public static final int article_attachment_row_filename_text = 2131361905;

    public static final int article_attachment_row_filesize_text = 2131361906;

    public static final int article_title = 2131361907;

    public static final int article_voting_container = 2131361908;

    public static final int as_servername = 2131361909;

    public static final int async = 2131361910;

    public static final int attachments_indicator_bottom_border = 2131361911;

    public static final int attachments_indicator_counter = 2131361912;

    public static final int attachments_indicator_icon = 2131361913;

    public static final int auto = 2131361914;

    public static final int automatic = 2131361922;

    public static final int background = 2131361925;

    public static final int background_container = 2131361927;

    public static final int background_imagein = 2131361928;

    public static final int background_imageout = 2131361929;

    public static final int balloon = 2131361930;

    public static final int balloonOverlayView = 2131361931;

    public static final int balloon_arrow = 2131361932;

    public static final int balloon_card = 2131361933;

    public static final int balloon_content = 2131361934;

    public static final int balloon_text = 2131361935;

    public static final int balloon_wrapper = 2131361936;

    /**
     * bar1 to bar3 take 2131361937 to 2131361939. barcodeView from the first run follows at
     * 2131361940.
     */
    public static final int bar1 = 2131361937;

    public static final int bar2 = 2131361938;

    public static final int bar3 = 2131361939;

    public static final int barrier = 2131361941;

    public static final int baseline = 2131361942;

    public static final int beginning = 2131361943;

    public static final int belvedere_dialog_listview = 2131361944;

    public static final int belvedere_dialog_row_image = 2131361945;

    public static final int belvedere_dialog_row_text = 2131361946;

    public static final int belvedere_fam_item_documents = 2131361947;

    public static final int belvedere_fam_item_google_photos = 2131361948;

    public static final int belvedere_selectable_view_checkbox = 2131361949;

    public static final int bgLayout = 2131361951;

    public static final int blocking = 2131361952;

    public static final int blockingSwitch = 2131361953;

    public static final int bold = 2131361954;

    public static final int bottom = 2131361955;

    public static final int bottom_sheet = 2131361959;

    public static final int bottom_spacer = 2131361960;

    public static final int browse_container_dock = 2131361961;

    public static final int browse_dummy = 2131361962;

    public static final int browse_frame = 2131361963;

    public static final int browse_grid = 2131361964;

    public static final int browse_grid_dock = 2131361965;

    public static final int browse_headers = 2131361966;

    public static final int browse_headers_dock = 2131361967;

    public static final int browse_headers_root = 2131361968;

    public static final int browse_title_group = 2131361969;

    public static final int btnPause = 2131361970;

    public static final int button = 2131361971;

    public static final int buttonImageView = 2131361972;

    public static final int buttonLayout = 2131361973;

    public static final int buttonPanel = 2131361974;

    public static final int buttonViewFlipper = 2131361975;

    public static final int button_start = 2131361976;

    public static final int cancel_action = 2131361979;

    public static final int cancel_button = 2131361980;

    public static final int category_title = 2131361981;

    public static final int center = 2131361984;

    public static final int centerCrop = 2131361985;

    public static final int centerView = 2131361986;

    public static final int center_horizontal = 2131361987;

    public static final int center_vertical = 2131361988;

    public static final int chains = 2131361989;

    public static final int check = 2131361990;

    public static final int checkbox = 2131361991;

    public static final int checked = 2131361992;

    /**
     * chip1 to chip3 follow at 2131361994 to 2131361996, and chip_group at 2131361997. The digit
     * suffixes sort before the underscore.
     */
    public static final int chip = 2131361993;

    public static final int chip1 = 2131361994;

    public static final int chip2 = 2131361995;

    public static final int chip3 = 2131361996;

    public static final int chip_group = 2131361997;

    public static final int chooseBackImageView = 2131361998;

    public static final int chronometer = 2131362001;

    public static final int circular = 2131362005;

    public static final int clearLogsCardView = 2131362007;

    public static final int clear_text = 2131362009;

    public static final int clip_horizontal = 2131362010;

    public static final int clip_vertical = 2131362011;

    public static final int clockImageView = 2131362012;

    public static final int collapseActionView = 2131362015;

    public static final int color = 2131362016;

    public static final int column = 2131362017;

    public static final int column_reverse = 2131362018;

    public static final int confirm_button = 2131362019;

    public static final int connectedImageView = 2131362025;

    public static final int connectingTextView = 2131362030;

    public static final int contact_us_button = 2131362033;

    public static final int container = 2131362034;

    public static final int container_list = 2131362035;

    public static final int content = 2131362036;

    public static final int contentLayout = 2131362037;

    public static final int contentPanel = 2131362038;

    public static final int content_container = 2131362039;

    public static final int content_fragment = 2131362040;

    public static final int content_frame = 2131362041;

    public static final int content_text = 2131362042;

    public static final int control_bar = 2131362044;

    public static final int controls_card = 2131362045;

    public static final int controls_card_right_panel = 2131362046;

    public static final int controls_container = 2131362047;

    public static final int controls_dock = 2131362048;

    public static final int coordinator = 2131362049;

    public static final int copyLayout = 2131362050;

    public static final int currentLocationTitleTextView = 2131362054;

    public static final int current_time = 2131362056;

    public static final int custom = 2131362057;

    public static final int customPanel = 2131362060;

    public static final int cut = 2131362061;

    public static final int dark = 2131362062;

    public static final int darkTextView = 2131362065;

    public static final int dataBinding = 2131362066;

    public static final int date_picker_actions = 2131362067;

    public static final int decor_content_parent = 2131362070;

    public static final int decor_title = 2131362071;

    public static final int decor_title_container = 2131362072;

    public static final int default_activity_button = 2131362073;

    public static final int description = 2131362074;

    public static final int description_dock = 2131362077;

    public static final int design_bottom_sheet = 2131362078;

    public static final int design_menu_item_action_area = 2131362079;

    public static final int design_menu_item_action_area_stub = 2131362080;

    public static final int design_menu_item_text = 2131362081;

    public static final int design_navigation_view = 2131362082;

    public static final int details_background_view = 2131362083;

    public static final int details_fragment_root = 2131362084;

    public static final int details_frame = 2131362085;

    public static final int details_overview = 2131362086;

    public static final int details_overview_actions = 2131362087;

    public static final int details_overview_actions_background = 2131362088;

    public static final int details_overview_description = 2131362089;

    public static final int details_overview_image = 2131362090;

    public static final int details_overview_right_panel = 2131362091;

    public static final int details_root = 2131362092;

    public static final int details_rows_dock = 2131362093;

    public static final int dialog_button = 2131362094;

    public static final int dimensions = 2131362095;

    public static final int direct = 2131362096;

    public static final int disableHome = 2131362097;

    public static final int disconnectBgLayout = 2131362099;

    public static final int disconnectedImageView = 2131362100;

    public static final int disconnectedLayout = 2131362101;

    public static final int dismiss_area = 2131362102;

    public static final int downloadImageView = 2131362105;

    public static final int downloadLayout = 2131362106;

    public static final int downvote_button = 2131362110;

    public static final int downvote_button_frame = 2131362111;

    public static final int drop = 2131362113;

    public static final int dropdown_menu = 2131362114;

    public static final int dummy = 2131362115;

    public static final int dynamic = 2131362116;

    public static final int edit_query = 2131362118;

    public static final int end = 2131362122;

    public static final int end_padder = 2131362123;

    public static final int enterAlways = 2131362124;

    public static final int enterAlwaysCollapsed = 2131362125;

    public static final int error_frame = 2131362127;

    public static final int exitUntilCollapsed = 2131362128;

    public static final int expand_activities_button = 2131362129;

    public static final int expanded_menu = 2131362130;

    public static final int extra = 2131362139;

    public static final int extra_badge = 2131362140;

    public static final int fade = 2131362141;

    public static final int fade_out_edge = 2131362142;

    public static final int file_picker_btn = 2131362143;

    public static final int fill = 2131362144;

    public static final int fill_horizontal = 2131362145;

    public static final int fill_vertical = 2131362146;

    public static final int filled = 2131362147;

    public static final int fitCenter = 2131362148;

    public static final int fitToContents = 2131362149;

    public static final int fitXY = 2131362150;

    public static final int fixed = 2131362151;

    public static final int flagLayout = 2131362153;

    public static final int flex_end = 2131362154;

    public static final int flex_start = 2131362155;

    /**
     * flipperImage1 to flipperImage3 take 2131362156 to 2131362158, so the suffix minus one is the
     * offset from this field.
     */
    public static final int flipperImage1 = 2131362156;

    public static final int flipperImage2 = 2131362157;

    public static final int flipperImage3 = 2131362158;

    public static final int floating = 2131362159;

    public static final int floating_action_menu = 2131362160;

    public static final int floating_action_menu_fab = 2131362161;

    public static final int foreground_container = 2131362165;

    public static final int forever = 2131362166;

    public static final int fragment_container = 2131362167;

    public static final int fragment_container_view_tag = 2131362168;

    public static final int fragment_help_menu_contact = 2131362169;

    public static final int fragment_help_menu_search = 2131362170;

    public static final int ghost_view = 2131362172;

    public static final int ghost_view_holder = 2131362173;

    public static final int gone = 2131362174;

    public static final int grid_frame = 2131362175;

    public static final int group_divider = 2131362176;

    public static final int groups = 2131362177;

    public static final int guidance_breadcrumb = 2131362178;

    public static final int guidance_container = 2131362179;

    public static final int guidance_description = 2131362180;

    public static final int guidance_icon = 2131362181;

    public static final int guidance_title = 2131362182;

    public static final int guidedactions_activator_item = 2131362183;

    public static final int guidedactions_content = 2131362184;

    public static final int guidedactions_content2 = 2131362185;

    public static final int guidedactions_item_checkmark = 2131362186;

    public static final int guidedactions_item_chevron = 2131362187;

    public static final int guidedactions_item_content = 2131362188;

    public static final int guidedactions_item_description = 2131362189;

    public static final int guidedactions_item_icon = 2131362190;

    public static final int guidedactions_item_title = 2131362191;

    public static final int guidedactions_list = 2131362192;

    public static final int guidedactions_list2 = 2131362193;

    public static final int guidedactions_list_background = 2131362194;

    public static final int guidedactions_list_background2 = 2131362195;

    public static final int guidedactions_root = 2131362196;

    public static final int guidedactions_root2 = 2131362197;

    public static final int guidedactions_sub_list = 2131362198;

    public static final int guidedactions_sub_list_background = 2131362199;

    public static final int guidedstep_background = 2131362200;

    public static final int guidedstep_background_view_root = 2131362201;

    public static final int guidedstep_root = 2131362202;

    public static final int hardware = 2131362204;

    public static final int hideable = 2131362216;

    public static final int home = 2131362217;

    public static final int homeAsUp = 2131362218;

    public static final int horizontal = 2131362221;

    public static final int hovercard_panel = 2131362222;

    public static final int icon = 2131362223;

    public static final int iconImageView0 = 2131362225;

    public static final int iconImageView1 = 2131362226;

    public static final int iconImageView2 = 2131362227;

    public static final int iconImageView3 = 2131362228;

    public static final int iconImageView4 = 2131362229;

    public static final int iconImageView5 = 2131362230;

    public static final int iconImageView6 = 2131362231;

    public static final int icon_frame = 2131362232;

    public static final int icon_group = 2131362233;

    public static final int icon_only = 2131362234;

    public static final int ifRoom = 2131362235;

    public static final int image = 2131362236;

    public static final int imageView2 = 2131362238;

    public static final int image_list = 2131362239;

    public static final int image_stream_compat_shadow = 2131362240;

    public static final int image_stream_toolbar = 2131362241;

    public static final int image_stream_toolbar_container = 2131362242;

    public static final int info = 2131362243;

    public static final int infoOver = 2131362244;

    public static final int infoUnder = 2131362245;

    public static final int infoUnderWithExtra = 2131362246;

    public static final int info_field = 2131362247;

    public static final int initial = 2131362248;

    public static final int inner_circle = 2131362249;

    public static final int input_box_attachments_indicator = 2131362250;

    public static final int input_box_input_text = 2131362251;

    public static final int input_box_send_btn = 2131362252;

    public static final int invisible = 2131362258;

    public static final int ipTitleTextView = 2131362260;

    public static final int italic = 2131362261;

    public static final int item_touch_helper_previous_elevation = 2131362265;

    public static final int label = 2131362266;

    public static final int labeled = 2131362267;

    public static final int largeLabel = 2131362268;

    /**
     * First of 32 lb_ names, which run from 2131362271 to 2131362302 without first-run values
     * between them.
     */
    public static final int lb_action_button = 2131362271;

    public static final int lb_control_closed_captioning = 2131362272;

    public static final int lb_control_fast_forward = 2131362273;

    public static final int lb_control_fast_rewind = 2131362274;

    public static final int lb_control_high_quality = 2131362275;

    public static final int lb_control_more_actions = 2131362276;

    public static final int lb_control_picture_in_picture = 2131362277;

    public static final int lb_control_play_pause = 2131362278;

    public static final int lb_control_repeat = 2131362279;

    public static final int lb_control_shuffle = 2131362280;

    public static final int lb_control_skip_next = 2131362281;

    public static final int lb_control_skip_previous = 2131362282;

    public static final int lb_control_thumbs_down = 2131362283;

    public static final int lb_control_thumbs_up = 2131362284;

    public static final int lb_details_description_body = 2131362285;

    public static final int lb_details_description_subtitle = 2131362286;

    public static final int lb_details_description_title = 2131362287;

    public static final int lb_focus_animator = 2131362288;

    public static final int lb_guidedstep_background = 2131362289;

    public static final int lb_parallax_source = 2131362290;

    public static final int lb_results_frame = 2131362291;

    public static final int lb_row_container_header_dock = 2131362292;

    public static final int lb_search_bar = 2131362293;

    public static final int lb_search_bar_badge = 2131362294;

    public static final int lb_search_bar_items = 2131362295;

    public static final int lb_search_bar_speech_orb = 2131362296;

    public static final int lb_search_frame = 2131362297;

    public static final int lb_search_text_editor = 2131362298;

    public static final int lb_shadow_focused = 2131362299;

    public static final int lb_shadow_impl = 2131362300;

    public static final int lb_shadow_normal = 2131362301;

    public static final int lb_slide_transition_value = 2131362302;

    public static final int left = 2131362303;

    public static final int light = 2131362304;

    public static final int lightImageView = 2131362305;

    public static final int lightTextView = 2131362308;

    /**
     * line1 is 2131362309 and line3 is 2131362310, consecutive despite the suffixes, so the number
     * in a name need not match an offset.
     */
    public static final int line1 = 2131362309;

    public static final int line3 = 2131362310;

    public static final int list = 2131362312;

    public static final int listMode = 2131362313;

    public static final int list_item = 2131362314;

    public static final int list_item_file_container = 2131362315;

    public static final int list_item_file_holder = 2131362316;

    public static final int list_item_file_icon = 2131362317;

    public static final int list_item_file_label = 2131362318;

    public static final int list_item_file_title = 2131362319;

    public static final int list_item_image = 2131362320;

    public static final int list_item_selectable = 2131362321;

    public static final int list_item_static_click_area = 2131362322;

    public static final int list_item_static_image = 2131362323;

    public static final int loading_view = 2131362325;

    public static final int locationTextView = 2131362329;

    public static final int logTextView = 2131362331;

    public static final int loggedOutImageView = 2131362332;

    public static final int loggedOutLayout = 2131362333;

    public static final int loginEmail = 2131362335;

    public static final int loginPass = 2131362336;

    public static final int login_edit_text = 2131362337;

    public static final int logo = 2131362338;

    public static final int logoImageView = 2131362339;

    public static final int lottie_layer_name = 2131362341;

    public static final int main = 2131362342;

    public static final int mainOnly = 2131362344;

    public static final int mainTVFragment = 2131362345;

    public static final int main_frame = 2131362346;

    public static final int main_icon = 2131362347;

    public static final int main_image = 2131362348;

    public static final int masked = 2131362349;

    public static final int maxLines = 2131362350;

    public static final int mediaItemActionsContainer = 2131362351;

    public static final int mediaItemDetails = 2131362352;

    public static final int mediaItemDuration = 2131362353;

    public static final int mediaItemName = 2131362354;

    public static final int mediaItemNumberViewFlipper = 2131362355;

    public static final int mediaItemRow = 2131362356;

    public static final int mediaListHeader = 2131362357;

    public static final int mediaRowSelector = 2131362358;

    public static final int mediaRowSeparator = 2131362359;

    public static final int media_actions = 2131362360;

    public static final int message = 2131362363;

    public static final int message_composer_attachments_indicator = 2131362365;

    public static final int message_composer_input_text = 2131362366;

    public static final int message_composer_send_btn = 2131362367;

    public static final int middle = 2131362368;

    public static final int mini = 2131362369;

    public static final int month_grid = 2131362372;

    public static final int month_navigation_bar = 2131362373;

    public static final int month_navigation_fragment_toggle = 2131362374;

    public static final int month_navigation_next = 2131362375;

    public static final int month_navigation_previous = 2131362376;

    public static final int month_title = 2131362377;

    public static final int monthlyTitleTextView = 2131362381;

    public static final int more_actions_dock = 2131362382;

    /**
     * First of 21 mtrl_ names, which fill 2131362383 to 2131362403 in name order.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362383;

    public static final int mtrl_calendar_days_of_week = 2131362384;

    public static final int mtrl_calendar_frame = 2131362385;

    public static final int mtrl_calendar_main_pane = 2131362386;

    public static final int mtrl_calendar_months = 2131362387;

    public static final int mtrl_calendar_selection_frame = 2131362388;

    public static final int mtrl_calendar_text_input_frame = 2131362389;

    public static final int mtrl_calendar_year_selector_frame = 2131362390;

    public static final int mtrl_card_checked_layer_id = 2131362391;

    public static final int mtrl_child_content_container = 2131362392;

    public static final int mtrl_internal_children_alpha_tag = 2131362393;

    public static final int mtrl_motion_snapshot_view = 2131362394;

    public static final int mtrl_picker_fullscreen = 2131362395;

    public static final int mtrl_picker_header = 2131362396;

    public static final int mtrl_picker_header_selection_text = 2131362397;

    public static final int mtrl_picker_header_title_and_selection = 2131362398;

    public static final int mtrl_picker_header_toggle = 2131362399;

    public static final int mtrl_picker_text_input_date = 2131362400;

    public static final int mtrl_picker_text_input_range_end = 2131362401;

    public static final int mtrl_picker_text_input_range_start = 2131362402;

    public static final int mtrl_picker_title_text = 2131362403;

    public static final int multiply = 2131362404;

    public static final int navigation_header_container = 2131362405;

    public static final int navigator_container = 2131362406;

    public static final int never = 2131362409;

    public static final int noInternetTextView = 2131362413;

    public static final int noScroll = 2131362415;

    public static final int none = 2131362418;

    public static final int normal = 2131362419;

    public static final int notificationText = 2131362423;

    public static final int notificationTitle = 2131362424;

    public static final int notification_background = 2131362425;

    public static final int notification_main_column = 2131362426;

    public static final int notification_main_column_container = 2131362427;

    public static final int nowrap = 2131362428;

    public static final int off = 2131362429;

    public static final int on = 2131362433;

    public static final int onAttachStateChangeListener = 2131362434;

    public static final int onDateChanged = 2131362436;

    public static final int onboarding_fragment_root = 2131362438;

    public static final int onlyCellularLayout = 2131362439;

    public static final int onlyWifiLayout = 2131362440;

    public static final int outline = 2131362442;

    public static final int packed = 2131362443;

    public static final int padding = 2131362444;

    public static final int pageIndicatorView = 2131362446;

    public static final int page_container = 2131362447;

    public static final int page_indicator = 2131362448;

    public static final int parallax = 2131362449;

    public static final int parent = 2131362450;

    public static final int parentPanel = 2131362451;

    public static final int parent_matrix = 2131362452;

    public static final int pass_edit_text = 2131362454;

    public static final int password = 2131362455;

    public static final int password_toggle = 2131362456;

    /**
     * The pause names sort as text: pause30 at 2131362457, pause5 at 2131362458, pause60 at
     * 2131362459. The value order does not match the numbers in the names.
     */
    public static final int pause30 = 2131362457;

    public static final int pause5 = 2131362458;

    public static final int pause60 = 2131362459;

    public static final int pauseSelectingTitle = 2131362460;

    public static final int paused = 2131362461;

    public static final int peekHeight = 2131362462;

    public static final int percent = 2131362463;

    public static final int picker = 2131362464;

    public static final int pin = 2131362465;

    public static final int playback_controls_dock = 2131362467;

    public static final int playback_fragment_background = 2131362468;

    public static final int playback_fragment_root = 2131362469;

    public static final int playback_progress = 2131362470;

    public static final int playing = 2131362471;

    public static final int progressLayout = 2131362476;

    public static final int progress_circular = 2131362477;

    public static final int progress_horizontal = 2131362478;

    public static final int prompt = 2131362479;

    public static final int radio = 2131362485;

    public static final int recycler_view = 2131362488;

    public static final int registerEmail = 2131362490;

    public static final int registerPass = 2131362491;

    /**
     * First of the 72 request_ names, which end at 2131362564 just before resetButton at
     * 2131362565.
     */
    public static final int request_actionview_attachment_count = 2131362493;

    public static final int request_actionview_badge_container = 2131362494;

    public static final int request_actionview_compat_shadow = 2131362495;

    public static final int request_agent_attachment_card = 2131362496;

    public static final int request_agent_attachment_generic_agent_name = 2131362497;

    public static final int request_agent_attachment_generic_container = 2131362498;

    public static final int request_agent_attachment_generic_icon = 2131362499;

    public static final int request_agent_attachment_generic_name = 2131362500;

    public static final int request_agent_attachment_generic_type = 2131362501;

    public static final int request_agent_attachment_name = 2131362502;

    public static final int request_agent_message_attachment_image = 2131362503;

    public static final int request_agent_message_bubble = 2131362504;

    public static final int request_agent_message_container = 2131362505;

    public static final int request_agent_message_text = 2131362506;

    public static final int request_agent_name = 2131362507;

    public static final int request_attachment_carousel = 2131362508;

    public static final int request_attachment_carousel_file_app_name = 2131362509;

    public static final int request_attachment_carousel_file_icon = 2131362510;

    public static final int request_attachment_carousel_file_title = 2131362511;

    public static final int request_attachment_carousel_image = 2131362512;

    public static final int request_attachment_carousel_remove = 2131362513;

    public static final int request_attachment_file_carousel_container = 2131362514;

    public static final int request_attachment_image_carousel_container = 2131362515;

    public static final int request_autologin = 2131362516;

    public static final int request_conversations_disabled_menu_ic_add_attachments = 2131362517;

    public static final int request_conversations_disabled_menu_ic_send = 2131362518;

    public static final int request_conversations_disabled_scrollview = 2131362519;

    public static final int request_date_message_text = 2131362520;

    public static final int request_dialog_retry_delete = 2131362521;

    public static final int request_dialog_retry_retry = 2131362522;

    public static final int request_email_field = 2131362523;

    public static final int request_email_layout = 2131362524;

    public static final int request_input_container = 2131362525;

    public static final int request_list_compat_shadow = 2131362526;

    public static final int request_list_coordinator_layout = 2131362527;

    public static final int request_list_create_new_ticket_fab = 2131362528;

    public static final int request_list_description_empty = 2131362529;

    public static final int request_list_empty_start_conversation = 2131362530;

    public static final int request_list_item_avatar = 2131362531;

    public static final int request_list_item_body = 2131362532;

    public static final int request_list_item_status = 2131362533;

    public static final int request_list_item_subject = 2131362534;

    public static final int request_list_item_time = 2131362535;

    public static final int request_list_item_user = 2131362536;

    public static final int request_list_progressBar = 2131362537;

    public static final int request_list_recycler = 2131362538;

    public static final int request_list_scene_root = 2131362539;

    public static final int request_list_scrollview = 2131362540;

    public static final int request_list_swipe_refresh_layout = 2131362541;

    public static final int request_list_swipe_refresh_layout_empty = 2131362542;

    public static final int request_list_toolbar = 2131362543;

    public static final int request_list_view = 2131362544;

    public static final int request_list_zendesk_logo = 2131362545;

    public static final int request_list_zendesk_logo_empty = 2131362546;

    public static final int request_message_field = 2131362547;

    public static final int request_message_layout = 2131362548;

    public static final int request_name_field = 2131362549;

    public static final int request_name_layout = 2131362550;

    public static final int request_system_message_text = 2131362551;

    public static final int request_user_attachment_generic_container = 2131362552;

    public static final int request_user_attachment_generic_icon = 2131362553;

    public static final int request_user_attachment_generic_name = 2131362554;

    public static final int request_user_attachment_generic_status = 2131362555;

    public static final int request_user_attachment_generic_type = 2131362556;

    public static final int request_user_attachment_image_status = 2131362557;

    public static final int request_user_message_attachment_container = 2131362558;

    public static final int request_user_message_attachment_image = 2131362559;

    public static final int request_user_message_bubble = 2131362560;

    public static final int request_user_message_container = 2131362561;

    public static final int request_user_message_status = 2131362562;

    public static final int request_user_message_text = 2131362563;

    public static final int request_zendesk_logo = 2131362564;

    public static final int restart = 2131362567;

    public static final int reverse = 2131362568;

    public static final int right = 2131362569;

    public static final int rightPanelLayout = 2131362570;

    public static final int right_icon = 2131362571;

    public static final int right_side = 2131362572;

    public static final int rounded = 2131362573;

    public static final int row = 2131362574;

    public static final int row_content = 2131362575;

    public static final int row_header = 2131362576;

    public static final int row_header_description = 2131362577;

    public static final int row_index_key = 2131362578;

    public static final int row_reverse = 2131362579;

    public static final int save_non_transition_alpha = 2131362580;

    public static final int save_overlay_view = 2131362581;

    public static final int save_password = 2131362582;

    public static final int scale = 2131362583;

    public static final int scale_down = 2131362584;

    public static final int scale_frame = 2131362585;

    public static final int screen = 2131362586;

    public static final int scroll = 2131362587;

    public static final int scrollIndicatorDown = 2131362588;

    public static final int scrollIndicatorUp = 2131362589;

    public static final int scrollable = 2131362591;

    public static final int search_badge = 2131362596;

    public static final int search_bar = 2131362597;

    public static final int search_button = 2131362598;

    public static final int search_close_btn = 2131362599;

    public static final int search_edit_frame = 2131362600;

    public static final int search_go_btn = 2131362601;

    public static final int search_mag_icon = 2131362602;

    public static final int search_orb = 2131362603;

    public static final int search_plate = 2131362604;

    public static final int search_src_text = 2131362605;

    public static final int search_voice_btn = 2131362606;

    public static final int secondary_controls_dock = 2131362608;

    public static final int section_group = 2131362609;

    public static final int section_title = 2131362610;

    public static final int seekbar = 2131362611;

    public static final int seekbar_value = 2131362612;

    public static final int select_dialog_listview = 2131362613;

    public static final int selected = 2131362614;

    public static final int separate_time = 2131362619;

    public static final int separator = 2131362620;

    public static final int settingsLayout = 2131362621;

    public static final int settings_dialog_container = 2131362622;

    public static final int settings_preference_fragment_container = 2131362623;

    public static final int shortcut = 2131362624;

    public static final int showCustom = 2131362625;

    public static final int showHome = 2131362628;

    public static final int showTitle = 2131362631;

    public static final int show_password = 2131362632;

    public static final int skipCollapsed = 2131362634;

    public static final int slide = 2131362635;

    public static final int smallLabel = 2131362636;

    public static final int snackbar_action = 2131362637;

    public static final int snackbar_text = 2131362638;

    public static final int snap = 2131362639;

    public static final int snapMargins = 2131362640;

    public static final int software = 2131362641;

    public static final int space_around = 2131362642;

    public static final int space_between = 2131362643;

    public static final int space_evenly = 2131362644;

    public static final int spacer = 2131362645;

    public static final int special_effects_controller_view_tag = 2131362646;

    public static final int speedView = 2131362647;

    public static final int spinner = 2131362648;

    public static final int split_action_bar = 2131362651;

    public static final int spoofBottomTextView = 2131362652;

    public static final int spoofBottomTextViewWarning = 2131362653;

    public static final int spoofTopTextView = 2131362655;

    public static final int spread = 2131362657;

    public static final int spread_inside = 2131362658;

    public static final int src_atop = 2131362659;

    public static final int src_in = 2131362660;

    public static final int src_over = 2131362661;

    public static final int standard = 2131362662;

    public static final int start = 2131362663;

    public static final int status_bar_latest_event_content = 2131362664;

    public static final int stretch = 2131362665;

    public static final int submenuarrow = 2131362666;

    public static final int submit_area = 2131362667;

    public static final int subscribeImageView0 = 2131362669;

    public static final int subscribeImageView1 = 2131362670;

    public static final int subscribeImageView2 = 2131362671;

    public static final int subscribeImageView3 = 2131362672;

    public static final int subscribeTitle0 = 2131362673;

    public static final int subscribeTitle1 = 2131362674;

    public static final int subscribeTitle2 = 2131362675;

    public static final int subscribeTitle3 = 2131362676;

    public static final int subtitle = 2131362677;

    public static final int support_compat_shadow = 2131362678;

    public static final int support_toolbar = 2131362679;

    public static final int swap = 2131362680;

    public static final int switchWidget = 2131362682;

    public static final int systemTextView = 2131362686;

    public static final int tabMode = 2131362687;

    public static final int tag_accessibility_actions = 2131362688;

    public static final int tag_accessibility_clickable_spans = 2131362689;

    public static final int tag_accessibility_heading = 2131362690;

    public static final int tag_accessibility_pane_title = 2131362691;

    public static final int tag_screen_reader_focusable = 2131362692;

    public static final int tag_transition_group = 2131362693;

    public static final int tag_unhandled_key_event_manager = 2131362694;

    public static final int tag_unhandled_key_listeners = 2131362695;

    public static final int test_checkbox_android_button_tint = 2131362700;

    public static final int test_checkbox_app_button_tint = 2131362701;

    public static final int test_radiobutton_android_button_tint = 2131362702;

    public static final int test_radiobutton_app_button_tint = 2131362703;

    public static final int text = 2131362704;

    public static final int text2 = 2131362705;

    public static final int textEnd = 2131362706;

    public static final int textSpacerNoButtons = 2131362707;

    public static final int textSpacerNoTitle = 2131362708;

    public static final int textStart = 2131362709;

    public static final int textView2 = 2131362711;

    public static final int textWatcher = 2131362712;

    public static final int text_input_end_icon = 2131362713;

    public static final int text_input_start_icon = 2131362714;

    public static final int textinput_counter = 2131362715;

    public static final int textinput_error = 2131362716;

    public static final int textinput_helper_text = 2131362717;

    public static final int textinput_placeholder = 2131362718;

    public static final int textinput_prefix_text = 2131362719;

    public static final int textinput_suffix_text = 2131362720;

    public static final int themeTitleTextView = 2131362721;

    public static final int thinWorm = 2131362722;

    public static final int thumbs_row = 2131362723;

    public static final int time = 2131362726;

    public static final int title = 2131362728;

    public static final int titleDividerNoCustom = 2131362729;

    public static final int titleLayout = 2131362730;

    public static final int titleText = 2131362731;

    public static final int title_badge = 2131362733;

    public static final int title_orb = 2131362734;

    public static final int title_template = 2131362735;

    public static final int title_text = 2131362736;

    public static final int toastImageView = 2131362737;

    public static final int top = 2131362742;

    public static final int topLayout = 2131362744;

    public static final int topPanel = 2131362745;

    public static final int total_time = 2131362747;

    public static final int touch_outside = 2131362748;

    public static final int transitionPosition = 2131362750;

    public static final int transition_current_scene = 2131362751;

    public static final int transition_layout_save = 2131362752;

    public static final int transition_position = 2131362753;

    public static final int transition_scene_layoutid_cache = 2131362754;

    public static final int transition_transform = 2131362755;

    public static final int transport_row = 2131362756;

    public static final int tryCircleLayout = 2131362763;

    public static final int tryTopView = 2131362768;

    public static final int unchecked = 2131362777;

    public static final int uniform = 2131362778;

    public static final int unlabeled = 2131362779;

    public static final int up = 2131362781;

    public static final int uploadImageView = 2131362782;

    public static final int upvote_button = 2131362786;

    public static final int upvote_button_frame = 2131362787;

    public static final int useLogo = 2131362788;

    public static final int username = 2131362789;

    public static final int vertical = 2131362793;

    public static final int video_surface = 2131362794;

    public static final int video_surface_container = 2131362795;

    public static final int view = 2131362796;

    public static final int view_article_attachment_coordinator = 2131362798;

    public static final int view_article_attachment_list = 2131362799;

    public static final int view_article_compat_shadow = 2131362800;

    public static final int view_article_content_webview = 2131362801;

    public static final int view_article_progress = 2131362802;

    public static final int view_article_toolbar = 2131362803;

    public static final int view_offset_helper = 2131362804;

    public static final int view_tree_lifecycle_owner = 2131362805;

    public static final int view_tree_saved_state_registry_owner = 2131362806;

    public static final int view_tree_view_model_store_owner = 2131362807;

    public static final int visible = 2131362808;

    public static final int visible_removing_fragment_view_tag = 2131362809;

    public static final int vote_was_this_helpful = 2131362810;

    public static final int vpnIpTitleTextView = 2131362812;

    public static final int warning = 2131362816;

    public static final int wide = 2131362820;

    public static final int withText = 2131362827;

    public static final int withinBounds = 2131362828;

    public static final int worm = 2131362829;

    public static final int wrap = 2131362830;

    public static final int wrap_content = 2131362831;

    public static final int wrap_reverse = 2131362832;

    /**
     * Takes 2131362837, the first second-run value above yearlyTextView at 2131362835. From here
     * on no first-run fields remain to interleave with.
     */
    public static final int zero_corner_chip = 2131362837;

    public static final int zs_avatar_view_image_view = 2131362838;

    public static final int zs_avatar_view_text_view = 2131362839;

    /**
     * zs_request_toolbar_avatar_1 to _5 take 2131362840 to 2131362844, so the suffix minus one
     * gives the offset from this field. For example, 2131362840 plus 4 is 2131362844.
     */
    public static final int zs_request_toolbar_avatar_1 = 2131362840;

    public static final int zs_request_toolbar_avatar_2 = 2131362841;

    public static final int zs_request_toolbar_avatar_3 = 2131362842;

    public static final int zs_request_toolbar_avatar_4 = 2131362843;

    public static final int zs_request_toolbar_avatar_5 = 2131362844;

    /**
     * First of 58 zui_ names, filling 2131362845 to 2131362902.
     */
    public static final int zui_action_option_name = 2131362845;

    public static final int zui_agent_message_avatar = 2131362846;

    public static final int zui_agent_message_cell_text_field = 2131362847;

    public static final int zui_answer_bot_action_options_header = 2131362848;

    public static final int zui_article_icon = 2131362849;

    public static final int zui_article_snippet = 2131362850;

    public static final int zui_article_title = 2131362851;

    public static final int zui_avatar_image = 2131362852;

    public static final int zui_avatar_letter = 2131362853;

    public static final int zui_cell_action_options_container = 2131362854;

    public static final int zui_cell_agent_file_view = 2131362855;

    public static final int zui_cell_agent_image_view = 2131362856;

    public static final int zui_cell_agent_message = 2131362857;

    public static final int zui_cell_end_user_file_view = 2131362858;

    public static final int zui_cell_end_user_image = 2131362859;

    public static final int zui_cell_end_user_message = 2131362860;

    public static final int zui_cell_file_app_icon = 2131362861;

    public static final int zui_cell_file_container = 2131362862;

    public static final int zui_cell_file_description = 2131362863;

    public static final int zui_cell_file_upload_progress = 2131362864;

    public static final int zui_cell_label_message = 2131362865;

    public static final int zui_cell_label_supplementary_label = 2131362866;

    public static final int zui_cell_label_text_field = 2131362867;

    public static final int zui_cell_status_view = 2131362868;

    public static final int zui_cell_typing_indicator_image = 2131362869;

    public static final int zui_container_web_view = 2131362870;

    public static final int zui_dialog_input = 2131362871;

    public static final int zui_dialog_input_layout = 2131362872;

    public static final int zui_dialog_message = 2131362873;

    public static final int zui_dialog_negative_button = 2131362874;

    public static final int zui_dialog_positive_button = 2131362875;

    public static final int zui_dialog_title = 2131362876;

    public static final int zui_end_user_message_cell_text_field = 2131362877;

    public static final int zui_failed_message_delete = 2131362878;

    public static final int zui_failed_message_retry = 2131362879;

    public static final int zui_file_cell_name = 2131362880;

    public static final int zui_first_article_suggestion = 2131362881;

    public static final int zui_header_article_suggestions = 2131362882;

    public static final int zui_image_cell_image = 2131362883;

    public static final int zui_input_box = 2131362884;

    public static final int zui_lost_connection_button = 2131362885;

    public static final int zui_lost_connection_label = 2131362886;

    public static final int zui_lost_connection_view = 2131362887;

    public static final int zui_message_copy = 2131362888;

    public static final int zui_navbar = 2131362889;

    /**
     * Differs from zui_progressbar only in the case of one letter, and holds 2131362890 against
     * 2131362891. Capital B sorts before lowercase b, so this name comes first.
     */
    public static final int zui_progressBar = 2131362890;

    public static final int zui_progressbar = 2131362891;

    public static final int zui_recycler_view = 2131362892;

    public static final int zui_response_option_text = 2131362893;

    public static final int zui_response_options_recycler = 2131362894;

    public static final int zui_second_article_suggestion = 2131362895;

    public static final int zui_system_message_text = 2131362896;

    public static final int zui_third_article_suggestion = 2131362897;

    public static final int zui_toolbar = 2131362898;

    public static final int zui_toolbar_compat_shadow = 2131362899;

    public static final int zui_view_input_box = 2131362900;

    public static final int zui_view_messaging = 2131362901;

    public static final int zui_webview = 2131362902;

    /**
     * First of the last thirteen fields, which take 2131362903 to 2131362915 in name order.
     */
    public static final int zxing_back_button = 2131362903;

    public static final int zxing_barcode_scanner = 2131362904;

    public static final int zxing_barcode_surface = 2131362905;

    public static final int zxing_camera_closed = 2131362906;

    public static final int zxing_camera_error = 2131362907;

    public static final int zxing_decode = 2131362908;

    public static final int zxing_decode_failed = 2131362909;

    public static final int zxing_decode_succeeded = 2131362910;

    public static final int zxing_possible_result_points = 2131362911;

    public static final int zxing_preview_failed = 2131362912;

    public static final int zxing_prewiew_size_ready = 2131362913;

    public static final int zxing_status_view = 2131362914;

    /**
     * Highest value in the file. It is 16120732 below Integer.MAX_VALUE, 2147483647, so every
     * constant here fits a plain int and is positive.
     */
    public static final int zxing_viewfinder_view = 2131362915;
}
