/*
 * Holds a flat table of named int identifiers as public static final fields, which other code only
 * reads. Fields given their value in the declaration are compile-time constants: the compiler
 * copies them into any class that reads them, and they can serve as switch case labels. The other
 * fields are blank finals that the static initializer fills once, when the class is initialized.
 * They are read at run time, the first read of any of them triggers that initializer, and they
 * cannot be case labels.
 */
package com.welnelin.systemmonitor.color;

public final class ResourceIds {

	/**
	 * _toolbar is the first blank final. Like every field declared without a value, it must be
	 * assigned exactly once in the static block below, so dropping or repeating its assignment
	 * there is a compile error.
	 */
	public static final int _toolbar;
	/**
	 * action0 and the other fields given a value inline are constant variables. If one of these
	 * numbers changes, classes compiled earlier keep the old value until they are recompiled,
	 * because the compiler copied it into them.
	 */
	public static final int action0 = 2131625729;
	public static final int action_bar = 2131625391;
	public static final int action_bar_activity_content = 2131623936;
	public static final int action_bar_container = 2131625390;
	public static final int action_bar_root = 2131625386;
	public static final int action_bar_spinner = 2131623937;
	public static final int action_bar_subtitle = 2131625361;
	public static final int action_bar_title = 2131625360;
	public static final int action_context_bar = 2131625392;
	public static final int action_divider = 2131625733;
	public static final int action_menu_divider = 2131623938;
	public static final int action_menu_presenter = 2131623939;
	public static final int action_mode_bar = 2131625388;
	public static final int action_mode_bar_stub = 2131625387;
	public static final int action_mode_close_button = 2131625362;
	public static final int activity_chooser_view_content = 2131625363;
	public static final int alertTitle = 2131625375;
	public static final int always = 2131625347;
	/**
	 * askRootPermissions and askRootStart are set later to adjacent values, 2131625479 and
	 * 2131625480. Code can compare against them with if or a lookup, but not in a case label,
	 * since they are not constant expressions.
	 */
	public static final int askRootPermissions;
	public static final int askRootStart;
	public static final int back;
	public static final int batteryHistoryView;
	public static final int batteryStats;
	public static final int batteryView;
	public static final int batteryWidgetImage;
	public static final int beginning = 2131624002;
	public static final int buttonCPU;
	public static final int buttonCPUTIME;
	public static final int buttonName;
	public static final int buttonPanel = 2131625370;
	public static final int buttonRAM;
	public static final int cacheItemLayout;
	public static final int cacheNumApps;
	public static final int cacheTotalSize;
	public static final int cancel_action = 2131625730;
	public static final int checkbox = 2131625384;
	public static final int choose;
	public static final int chronometer = 2131625736;
	public static final int circleWidthLayout;
	public static final int circleWidthSeekBar;
	public static final int circleWidthText;
	public static final int collapseActionView = 2131625348;
	public static final int colorInnerCircle;
	public static final int colorInnerCircleBg;
	public static final int colorSquare;
	public static final int color_picker_view;
	public static final int contentFrame;
	public static final int contentPanel = 2131625376;
	public static final int cpu0 = 2131625520;
	/**
	 * The cpuStatTitleN and cpuStatValN fields pair with cpuTitleN. For index 0 the three take
	 * 2131625639, 2131625640 and 2131625641, and each next index starts three higher, so index 3
	 * ends at 2131625650.
	 */
	public static final int cpuStatTitle0 = 2131625640;
	public static final int cpuStatTitle1 = 2131625643;
	public static final int cpuStatTitle2 = 2131625646;
	public static final int cpuStatTitle3 = 2131625649;
	public static final int cpuStatVal0 = 2131625641;
	public static final int cpuStatVal1 = 2131625644;
	public static final int cpuStatVal2 = 2131625647;
	public static final int cpuStatVal3 = 2131625650;
	/**
	 * In the cpuTemp family the Title fields are inline constants and the matching Value fields
	 * are blank finals. Each Title sits one below its Value, as with Current at 2131625521 and
	 * 2131625522, then Min, Max and Avg in steps of two.
	 */
	public static final int cpuTempAvgTitle = 2131625527;
	public static final int cpuTempAvgValue;
	public static final int cpuTempCurrentTitle = 2131625521;
	public static final int cpuTempCurrentValue;
	public static final int cpuTempMaxTitle = 2131625525;
	public static final int cpuTempMaxValue;
	public static final int cpuTempMinTitle = 2131625523;
	public static final int cpuTempMinValue;
	public static final int cpuTitle0 = 2131625639;
	public static final int cpuTitle1 = 2131625642;
	public static final int cpuTitle2 = 2131625645;
	public static final int cpuTitle3 = 2131625648;
	public static final int custom = 2131625382;
	public static final int customPanel = 2131625381;
	public static final int decor_content_parent = 2131625389;
	public static final int decrement;
	public static final int default_activity_button = 2131625366;
	public static final int delete;
	public static final int deleteAll;
	public static final int deleteAllSeparator;
	public static final int disableHome = 2131623967;
	public static final int display_all_cores;
	public static final int drawerContent = 2131625590;
	public static final int drawerFragment;
	public static final int drawer_layout;
	public static final int edit_query = 2131625393;
	public static final int empty;
	public static final int end = 2131623962;
	public static final int end_padder = 2131625739;
	public static final int expand_activities_button = 2131625364;
	public static final int expanded_menu = 2131625383;
	public static final int forward;
	/**
	 * RAM rows follow the same split. freeRamTitle, usedRamTitle and totalRamTitle are inline,
	 * their Value partners are assigned in the static block, and the six numbers run from
	 * 2131625744 to 2131625749 in free, used, total order.
	 */
	public static final int freeRamTitle = 2131625744;
	public static final int freeRamValue;
	public static final int freeStorage;
	/**
	 * The freq quartet is numbered Avg, Max, Min, Last from 2131625505 to 2131625508, which
	 * differs from the alphabetical order of declaration. The usage, read and write quartets
	 * follow the same Avg, Max, Min, Last order.
	 */
	public static final int freqAvg;
	public static final int freqLast;
	public static final int freqMax;
	public static final int freqMin;
	public static final int freqsFileNotFound;
	public static final int home = 2131623941;
	public static final int homeAsUp = 2131623968;
	public static final int icon = 2131625368;
	public static final int iconLayout = 2131625586;
	public static final int ifRoom = 2131625349;
	public static final int image = 2131625365;
	public static final int increment;
	public static final int info = 2131625738;
	public static final int infoTextView;
	public static final int innerCircleBgColorLayout;
	public static final int innerCircleColorLayout;
	public static final int itemLayout = 2131625585;
	public static final int left_drawer = 2131625589;
	public static final int line1 = 2131625734;
	public static final int line3 = 2131625737;
	public static final int listMode = 2131623964;
	public static final int list_item = 2131625367;
	public static final int mainLayout = 2131625442;
	public static final int maxSpeedTitle;
	public static final int maxSpeedValue;
	public static final int media_actions = 2131625732;
	public static final int menu_accept = 2131625764;
	public static final int menu_settings;
	public static final int menu_show_all_processes;
	public static final int menu_storage_folder;
	public static final int middle = 2131624000;
	public static final int minSpeedTitle;
	public static final int minSpeedValue;
	public static final int minus;
	/**
	 * Network counters come in four blocks of four consecutive values, each ordered Avg, Max,
	 * Last, Total: wifi receive from 2131625711, mobile receive from 2131625715, wifi send from
	 * 2131625719 and mobile send from 2131625723.
	 */
	public static final int mobileRecvAvg;
	public static final int mobileRecvLast;
	public static final int mobileRecvMax;
	public static final int mobileRecvTotal;
	public static final int mobileSendAvg;
	public static final int mobileSendLast;
	public static final int mobileSendMax;
	public static final int mobileSendTotal;
	/**
	 * The numeric suffixes here do not follow the values: monitorview is 2131625500, monitorview3
	 * is 2131625509, monitorview2 is 2131625511 and monitorview4 is 2131625512. One of these
	 * therefore cannot be derived from another by adding the suffix.
	 */
	public static final int monitorview;
	public static final int monitorview2;
	public static final int monitorview3;
	public static final int monitorview4;
	public static final int monitorviewMobile;
	public static final int monitorviewWifi;
	public static final int multiply = 2131623989;
	public static final int name = 2131625660;
	public static final int never = 2131625350;
	public static final int newFolder = 2131625772;
	public static final int new_color_panel;
	public static final int nextButton;
	public static final int none = 2131623969;
	public static final int normal = 2131623965;
	public static final int num_picker = 2131625575;
	public static final int numpicker_input;
	public static final int old_color_panel;
	public static final int outerCircleWidthLayout;
	public static final int outerCircleWidthSeekBar;
	public static final int outerCircleWidthText;
	public static final int pager_title_strip;
	public static final int parentPanel = 2131625372;
	public static final int percentageCircleWidthLayout;
	public static final int percentageCircleWidthSeekBar;
	/**
	 * percentageCircleWidthText is inline, while its Layout and SeekBar siblings, 2131625461 and
	 * 2131625463, are blank finals. Only this one of the three can appear in a case label.
	 */
	public static final int percentageCircleWidthText = 2131625462;
	public static final int percentageLayout;
	public static final int percentageSeekBar;
	public static final int percentageText;
	public static final int pie;
	public static final int plus;
	public static final int pref_num_picker;
	public static final int prevButton;
	public static final int progressBar;
	public static final int progress_circular = 2131623943;
	public static final int progress_horizontal = 2131623944;
	public static final int quadCoreLayout;
	public static final int radio = 2131624994;
	/**
	 * The read and write blocks form one run. readAvg starts at 2131625679, the write quartet
	 * follows at 2131625683, and totalRead, totalWrite and totalTotal take 2131625687 to
	 * 2131625689. The read and write speed title and value pairs end the run at 2131625693.
	 */
	public static final int readAvg;
	public static final int readLast;
	public static final int readMax;
	public static final int readMin;
	public static final int readSpeedTitle = 2131625690;
	public static final int readSpeedValue;
	public static final int replay;
	public static final int resetFrequencies;
	public static final int resetStats;
	public static final int save;
	public static final int screen = 2131623990;
	public static final int scroll = 2131623977;
	public static final int scrollIndicatorDown = 2131625380;
	public static final int scrollIndicatorUp = 2131625377;
	public static final int scrollView = 2131625378;
	public static final int search_badge = 2131625395;
	public static final int search_bar = 2131625394;
	public static final int search_button = 2131625396;
	public static final int search_close_btn = 2131625401;
	public static final int search_edit_frame = 2131625397;
	public static final int search_go_btn = 2131625403;
	public static final int search_mag_icon = 2131625398;
	public static final int search_plate = 2131625399;
	public static final int search_src_text = 2131625400;
	public static final int search_voice_btn = 2131625404;
	public static final int seekBar;
	public static final int select_dialog_listview = 2131625405;
	public static final int separator;
	public static final int shadow = 2131625708;
	public static final int shortcut = 2131625385;
	public static final int showCustom = 2131623970;
	public static final int showHome = 2131623971;
	public static final int showTitle = 2131623972;
	public static final int spacer = 2131625371;
	public static final int speedTitle;
	public static final int speedValue;
	public static final int split_action_bar = 2131623945;
	public static final int src_atop = 2131623991;
	public static final int src_in = 2131623992;
	public static final int src_over = 2131623993;
	public static final int statLayout1 = 2131625628;
	public static final int statLayout2 = 2131625630;
	public static final int statLayout3 = 2131625633;
	public static final int statLayout4 = 2131625636;
	/**
	 * statTitleN and statValueN interleave in steps of two: statTitle0 is 2131625651 and
	 * statValue0 is 2131625652, up to statTitle3 at 2131625657 and statValue3 at 2131625658. As
	 * elsewhere, the titles are inline and the values are blank finals.
	 */
	public static final int statTitle0 = 2131625651;
	public static final int statTitle1 = 2131625653;
	public static final int statTitle2 = 2131625655;
	public static final int statTitle3 = 2131625657;
	public static final int statValue0;
	public static final int statValue1;
	public static final int statValue2;
	public static final int statValue3;
	public static final int stats;
	public static final int stats_layout;
	public static final int stats_layout_cpu;
	public static final int status_bar_latest_event_content = 2131625731;
	public static final int stop_start;
	public static final int submit_area = 2131625402;
	public static final int tabMode = 2131623966;
	/**
	 * The thirteen tab_ fields are blank finals holding the consecutive values 2131623946 through
	 * 2131623958, in the order they are declared. Because they are not compile-time constants,
	 * code that dispatches on them has to compare with if or a lookup rather than case labels.
	 */
	public static final int tab_apps_cache;
	public static final int tab_battery_history;
	public static final int tab_battery_stats;
	public static final int tab_battery_temperature;
	public static final int tab_cpu;
	public static final int tab_cpu_freqs;
	public static final int tab_cpu_temperature;
	public static final int tab_gpu;
	public static final int tab_io;
	public static final int tab_net;
	public static final int tab_ram;
	public static final int tab_storage_stats;
	public static final int tab_top_apps;
	public static final int text = 2131625587;
	public static final int text2 = 2131625588;
	public static final int textColorLayout;
	public static final int textSpacerNoButtons = 2131625379;
	public static final int textViewCycleRateHour;
	public static final int textViewCycleRateTitle;
	public static final int textViewCycleSpeed;
	public static final int textViewCycleSpeedTitle;
	/**
	 * The charge and discharge text fields run Speed, RateHour, TimeTo, first for charge at
	 * 2131625471 to 2131625473 and again for discharge at 2131625474 to 2131625476.
	 */
	public static final int textViewStatsChargeRateHour;
	public static final int textViewStatsChargeSpeed;
	public static final int textViewStatsDisChargeRateHour;
	public static final int textViewStatsDisChargeSpeed;
	public static final int textViewStatsTimeToCharge;
	public static final int textViewStatsTimeToDisCharge;
	/**
	 * throughputTitle is inline at 2131625727, and throughputValue, one higher, is assigned in the
	 * static block.
	 */
	public static final int throughputTitle = 2131625727;
	public static final int throughputValue;
	public static final int time = 2131625735;
	public static final int timePickerEnd = 2131625662;
	public static final int timePickerStart = 2131625661;
	public static final int title = 2131625369;
	public static final int title_template = 2131625374;
	/**
	 * The topApp fields are consecutive from 2131625434, but Ram at 2131625438 comes before Net at
	 * 2131625439, unlike their declaration order.
	 */
	public static final int topAppIcon;
	public static final int topAppName;
	public static final int topAppProcessName;
	public static final int topAppUsageCpu;
	public static final int topAppUsageNet;
	public static final int topAppUsageRam;
	public static final int topPanel = 2131625373;
	public static final int totalRamTitle = 2131625748;
	public static final int totalRamValue;
	public static final int totalRead;
	public static final int totalTotal;
	public static final int totalWrite;
	/**
	 * tvFreq, tvFreqTime and tvFreqPercentage take 2131625515 to 2131625517 in that order, with
	 * freqsFileNotFound at 2131625518 and pie at 2131625519 right after.
	 */
	public static final int tvFreq;
	public static final int tvFreqPercentage;
	public static final int tvFreqTime;
	public static final int up = 2131623959;
	public static final int usageAvg;
	public static final int usageLast;
	public static final int usageMax;
	public static final int usageMin;
	public static final int useLogo = 2131623973;
	public static final int usedRamTitle = 2131625746;
	public static final int usedRamValue;
	public static final int utilizationTitle;
	public static final int viewPager;
	public static final int widgetConfigFragment = 2131625760;
	public static final int wifiRecvAvg;
	public static final int wifiRecvLast;
	public static final int wifiRecvMax;
	public static final int wifiRecvTotal;
	public static final int wifiSendAvg;
	public static final int wifiSendLast;
	public static final int wifiSendMax;
	public static final int wifiSendTotal;
	public static final int withText = 2131625351;
	public static final int wrap_content = 2131623979;
	public static final int writeAvg;
	public static final int writeLast;
	public static final int writeMax;
	public static final int writeMin;
	public static final int writeSpeedTitle = 2131625692;
	public static final int writeSpeedValue;

	static {
		// The static block runs once, when the class is first initialized, and assigns the blank
		// finals declared above. The JVM finishes it before any other thread can read these
		// fields, so readers never see the default zero.
		_toolbar = 2131625755;
		askRootPermissions = 2131625479;
		askRootStart = 2131625480;
		back = 2131625465;
		batteryHistoryView = 2131625464;
		batteryStats = 2131625466;
		batteryView = 2131625443;
		batteryWidgetImage = 2131625477;
		buttonCPU = 2131625757;
		buttonCPUTIME = 2131625759;
		buttonName = 2131625756;
		// The button fields are assigned in alphabetical order, but their values run Name, CPU,
		// RAM, CPUTIME from 2131625756, directly after _toolbar at 2131625755.
		buttonRAM = 2131625758;
		cacheItemLayout = 2131625485;
		cacheNumApps = 2131625481;
		cacheTotalSize = 2131625482;
		choose = 2131625694;
		circleWidthLayout = 2131625451;
		circleWidthSeekBar = 2131625453;
		circleWidthText = 2131625452;
		colorInnerCircle = 2131625455;
		colorInnerCircleBg = 2131625457;
		colorSquare = 2131625450;
		color_picker_view = 2131625538;
		contentFrame = 2131625410;
		cpuTempAvgValue = 2131625528;
		cpuTempCurrentValue = 2131625522;
		cpuTempMaxValue = 2131625526;
		cpuTempMinValue = 2131625524;
		// decrement, numpicker_input and increment take 2131625742, 2131625741 and 2131625740, so
		// their values count down in that order, and pref_num_picker follows at 2131625743.
		decrement = 2131625742;
		// delete sits far below most values in this block, as do forward, minus, plus and replay.
		// These ids therefore fall outside the ranges that the other assignments form.
		delete = 2131624401;
		deleteAll = 2131625484;
		deleteAllSeparator = 2131625483;
		display_all_cores = 2131625773;
		drawerFragment = 2131625707;
		drawer_layout = 2131625706;
		empty = 2131625478;
		forward = 2131624604;
		freeRamValue = 2131625745;
		freeStorage = 2131625754;
		freqAvg = 2131625505;
		freqLast = 2131625508;
		freqMax = 2131625506;
		freqMin = 2131625507;
		freqsFileNotFound = 2131625518;
		increment = 2131625740;
		infoTextView = 2131625751;
		innerCircleBgColorLayout = 2131625456;
		innerCircleColorLayout = 2131625454;
		maxSpeedTitle = 2131625637;
		maxSpeedValue = 2131625638;
		menu_settings = 2131625765;
		menu_show_all_processes = 2131625793;
		menu_storage_folder = 2131625792;
		minSpeedTitle = 2131625634;
		minSpeedValue = 2131625635;
		minus = 2131624811;
		mobileRecvAvg = 2131625715;
		mobileRecvLast = 2131625717;
		mobileRecvMax = 2131625716;
		mobileRecvTotal = 2131625718;
		mobileSendAvg = 2131625723;
		mobileSendLast = 2131625725;
		mobileSendMax = 2131625724;
		mobileSendTotal = 2131625726;
		monitorview = 2131625500;
		monitorview2 = 2131625511;
		monitorview3 = 2131625509;
		monitorview4 = 2131625512;
		monitorviewMobile = 2131625710;
		monitorviewWifi = 2131625709;
		new_color_panel = 2131625540;
		nextButton = 2131625444;
		numpicker_input = 2131625741;
		// color_picker_view, old_color_panel and new_color_panel take 2131625538 to 2131625540 in
		// that order.
		old_color_panel = 2131625539;
		// Each circle settings group is numbered Layout, Text, SeekBar: circleWidth from
		// 2131625451, outerCircleWidth from 2131625458 and percentageCircleWidth from 2131625461.
		outerCircleWidthLayout = 2131625458;
		outerCircleWidthSeekBar = 2131625460;
		outerCircleWidthText = 2131625459;
		pager_title_strip = 2131625422;
		percentageCircleWidthLayout = 2131625461;
		percentageCircleWidthSeekBar = 2131625463;
		percentageLayout = 2131625446;
		percentageSeekBar = 2131625448;
		percentageText = 2131625447;
		pie = 2131625519;
		plus = 2131624961;
		pref_num_picker = 2131625743;
		prevButton = 2131625445;
		progressBar = 2131625752;
		quadCoreLayout = 2131625510;
		readAvg = 2131625679;
		readLast = 2131625682;
		readMax = 2131625680;
		readMin = 2131625681;
		readSpeedValue = 2131625691;
		replay = 2131625018;
		resetFrequencies = 2131625774;
		resetStats = 2131625769;
		save = 2131625771;
		seekBar = 2131625750;
		separator = 2131625486;
		speedTitle = 2131625631;
		speedValue = 2131625632;
		statValue0 = 2131625652;
		statValue1 = 2131625654;
		statValue2 = 2131625656;
		statValue3 = 2131625658;
		stats = 2131625753;
		stats_layout = 2131625513;
		stats_layout_cpu = 2131625514;
		stop_start = 2131625770;
		tab_apps_cache = 2131623946;
		tab_battery_history = 2131623947;
		tab_battery_stats = 2131623948;
		tab_battery_temperature = 2131623949;
		tab_cpu = 2131623950;
		tab_cpu_freqs = 2131623951;
		tab_cpu_temperature = 2131623952;
		tab_gpu = 2131623953;
		tab_io = 2131623954;
		tab_net = 2131623955;
		tab_ram = 2131623956;
		tab_storage_stats = 2131623957;
		tab_top_apps = 2131623958;
		textColorLayout = 2131625449;
		textViewCycleRateHour = 2131625470;
		textViewCycleRateTitle = 2131625469;
		textViewCycleSpeed = 2131625468;
		textViewCycleSpeedTitle = 2131625467;
		textViewStatsChargeRateHour = 2131625472;
		textViewStatsChargeSpeed = 2131625471;
		textViewStatsDisChargeRateHour = 2131625475;
		textViewStatsDisChargeSpeed = 2131625474;
		textViewStatsTimeToCharge = 2131625473;
		textViewStatsTimeToDisCharge = 2131625476;
		throughputValue = 2131625728;
		topAppIcon = 2131625434;
		topAppName = 2131625435;
		topAppProcessName = 2131625436;
		topAppUsageCpu = 2131625437;
		topAppUsageNet = 2131625439;
		topAppUsageRam = 2131625438;
		totalRamValue = 2131625749;
		totalRead = 2131625687;
		totalTotal = 2131625689;
		totalWrite = 2131625688;
		tvFreq = 2131625515;
		tvFreqPercentage = 2131625517;
		tvFreqTime = 2131625516;
		usageAvg = 2131625501;
		usageLast = 2131625504;
		usageMax = 2131625502;
		usageMin = 2131625503;
		usedRamValue = 2131625747;
		utilizationTitle = 2131625629;
		viewPager = 2131625421;
		wifiRecvAvg = 2131625711;
		wifiRecvLast = 2131625713;
		wifiRecvMax = 2131625712;
		wifiRecvTotal = 2131625714;
		wifiSendAvg = 2131625719;
		wifiSendLast = 2131625721;
		wifiSendMax = 2131625720;
		wifiSendTotal = 2131625722;
		writeAvg = 2131625683;
		writeLast = 2131625686;
		writeMax = 2131625684;
		writeMin = 2131625685;
		// writeSpeedValue is the last assignment. A new blank final must get its one assignment in
		// this block, or the class will not compile.
		writeSpeedValue = 2131625693;
	}
}
