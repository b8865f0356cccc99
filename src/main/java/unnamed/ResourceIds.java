/*
 * Maps names to fixed integer Android resource IDs, so code can pass them to APIs such as
 * Context.getString and LayoutInflater.inflate. Each value must match an ID in the app's compiled
 * resource table, or lookups fail or return a different resource. Every field is a static final
 * int initialized by a constant, so javac copies the value into each caller, and changing a value
 * here requires recompiling those callers too.
 */
package unnamed;

/**
 * Holds only constants, and nothing here checks that two names carry different values or that a
 * value exists among the app's resources.
 */
public class ResourceIds {
	/**
	 * The abs__ entries are listed in name order, so a new entry with that prefix belongs at its
	 * sorted place.
	 */
	public static final int abs__action_bar = 0x7f050025;
	public static final int abs__action_bar_container = 0x7f050024;
	public static final int abs__action_bar_home = 0x7f030000;
	public static final int abs__action_bar_home_description = 0x7f090000;
	public static final int abs__action_bar_subtitle = 0x7f050014;
	public static final int abs__action_bar_tab = 0x7f030001;
	public static final int abs__action_bar_tab_bar_view = 0x7f030002;
	public static final int abs__action_bar_title = 0x7f050013;
	public static final int abs__action_bar_title_item = 0x7f030003;
	public static final int abs__action_bar_up_description = 0x7f090001;
	public static final int abs__action_context_bar = 0x7f050026;
	public static final int abs__action_menu_divider = 0x7f05000c;
	public static final int abs__action_menu_item_layout = 0x7f030004;
	public static final int abs__action_menu_layout = 0x7f030005;
	public static final int abs__action_menu_overflow_description = 0x7f090002;
	public static final int abs__action_menu_presenter = 0x7f05000d;
	public static final int abs__action_mode_bar = 0x7f030006;
	public static final int abs__action_mode_bar_id = 0x7f050029;
	public static final int abs__action_mode_bar_stub = 0x7f050028;
	public static final int abs__action_mode_close_button = 0x7f050017;
	public static final int abs__action_mode_close_item = 0x7f030007;
	public static final int abs__action_mode_done = 0x7f090003;
	public static final int abs__activity_chooser_view = 0x7f030008;
	public static final int abs__activity_chooser_view_content = 0x7f050018;
	public static final int abs__activity_chooser_view_dialog_title_default = 0x7f090005;
	public static final int abs__activity_chooser_view_list_item = 0x7f030009;
	public static final int abs__activity_chooser_view_see_all = 0x7f090004;
	public static final int abs__activitychooserview_choose_application = 0x7f090007;
	public static final int abs__checkbox = 0x7f050021;
	public static final int abs__content = 0x7f050020;
	public static final int abs__default_activity_button = 0x7f05001b;
	public static final int abs__dialog_title_holo = 0x7f03000a;
	public static final int abs__expand_activities_button = 0x7f050019;
	public static final int abs__home = 0x7f05000a;
	public static final int abs__icon = 0x7f05001d;
	public static final int abs__image = 0x7f05001a;
	public static final int abs__imageButton = 0x7f050015;
	public static final int abs__list_item = 0x7f05001c;
	public static final int abs__list_menu_item_checkbox = 0x7f03000b;
	public static final int abs__list_menu_item_icon = 0x7f03000c;
	public static final int abs__list_menu_item_layout = 0x7f03000d;
	public static final int abs__list_menu_item_radio = 0x7f03000e;
	public static final int abs__popup_menu_item_layout = 0x7f03000f;
	public static final int abs__progress_circular = 0x7f05000e;
	public static final int abs__progress_horizontal = 0x7f05000f;
	public static final int abs__radio = 0x7f050023;
	public static final int abs__screen_action_bar = 0x7f030010;
	public static final int abs__screen_action_bar_overlay = 0x7f030011;
	public static final int abs__screen_simple = 0x7f030012;
	public static final int abs__screen_simple_overlay_action_mode = 0x7f030013;
	public static final int abs__search_badge = 0x7f05002c;
	public static final int abs__search_bar = 0x7f05002b;
	public static final int abs__search_button = 0x7f05002d;
	public static final int abs__search_close_btn = 0x7f050032;
	public static final int abs__search_dropdown_item_icons_2line = 0x7f030014;
	public static final int abs__search_edit_frame = 0x7f05002e;
	public static final int abs__search_go_btn = 0x7f050034;
	public static final int abs__search_mag_icon = 0x7f05002f;
	public static final int abs__search_plate = 0x7f050030;
	public static final int abs__search_src_text = 0x7f050031;
	public static final int abs__search_view = 0x7f030015;
	public static final int abs__search_voice_btn = 0x7f050035;
	public static final int abs__searchview_description_clear = 0x7f09000c;
	public static final int abs__searchview_description_query = 0x7f09000b;
	public static final int abs__searchview_description_search = 0x7f09000a;
	public static final int abs__searchview_description_submit = 0x7f09000d;
	public static final int abs__searchview_description_voice = 0x7f09000e;
	public static final int abs__share_action_provider_share_with = 0x7f090006;
	public static final int abs__shareactionprovider_share_with = 0x7f090008;
	public static final int abs__shareactionprovider_share_with_application = 0x7f090009;
	public static final int abs__shortcut = 0x7f050022;
	public static final int abs__simple_dropdown_hint = 0x7f030016;
	public static final int abs__split_action_bar = 0x7f050027;
	public static final int abs__submit_area = 0x7f050033;
	public static final int abs__textButton = 0x7f050016;
	public static final int abs__title = 0x7f05001e;
	public static final int abs__titleDivider = 0x7f05001f;
	public static final int abs__up = 0x7f05000b;

	/**
	 * The entries from here on are not in name order, so scan the whole class before adding a
	 * name; declaring a field name twice fails compilation.
	 */
	public static final int accountBlockedKey = 0x7f09001e;
	public static final int couldNotConnectKey = 0x7f090018;
	public static final int device_error = 0x7f090017;
	/**
	 * The DeviceRegistrar constructor uses this string as the message of the PaymentException it
	 * throws when building the request fails.
	 */
	public static final int device_init_error = 0x7f090015;
	public static final int error = 0x7f090010;
	public static final int duplicateTransactionMessageKey = 0x7f090020;
	public static final int homeAsUp = 0x7f050006;
	public static final int edit_query = 0x7f05002a;
	public static final int errorHappendPaymentKey = 0x7f09001a;
	public static final int fullscreen = 0x7f050011;
	public static final int invalidQrCodeScannedKey = 0x7f090021;
	public static final int keystore_error = 0x7f090014;
	public static final int list = 0x7f03001e;
	public static final int listMode = 0x7f050002;
	public static final int login_error = 0x7f090013;
	public static final int login_initiate_error = 0x7f090011;
	public static final int normal = 0x7f050001;
	public static final int login_start_error = 0x7f090012;
	public static final int maximumPincodeEnteredKey = 0x7f09001d;
	public static final int margin = 0x7f050010;
	public static final int disableHome = 0x7f050009;
	/**
	 * DeviceRegistrar.register passes the caught exception as the format argument to
	 * Context.getString with this ID. The string's first format specifier, if it has one, receives
	 * that exception, for example its toString for a %s.
	 */
	public static final int request_message = 0x7f090016;
	public static final int requestTimeoutKey = 0x7f090023;
	public static final int selected_view = 0x7f050012;
	public static final int server_error = 0x7f090019;
	public static final int showCustom = 0x7f050008;
	public static final int showHome = 0x7f050005;
	public static final int ok = 0x7f09000f;
	public static final int showTitle = 0x7f050007;
	public static final int shadow = 0x7f030025;
	public static final int sherlock_spinner_item = 0x7f030027;
	public static final int sherlock_spinner_dropdown_item = 0x7f030026;
	public static final int someFieldsFailedValidationKey = 0x7f090022;
	public static final int tabMode = 0x7f050003;
	public static final int transactionCancelledForMerchantNotValidatedKey = 0x7f090024;
	public static final int useLogo = 0x7f050004;
	public static final int weeklyLimitReachedKey = 0x7f09001f;
	public static final int wrap_content = 0x7f050000;
	public static final int yourAuthenticationFailedKey = 0x7f09001b;
	public static final int yourAuthenticationFailedKey2 = 0x7f09001c;
	/**
	 * SlidingMenuHelper.createMenu inflates this layout and casts the result to SlidingMenu, so
	 * the layout's root must be a SlidingMenu or that cast throws ClassCastException.
	 */
	public static final int slidingmenumain = 0x7f030028;
	public static final int slidingmenulayout = 0x7f050073;
	public static final int slidingmenumainlist = 0x7f030029;
	public static final int slidingmenumain_id = 0x7f050072;
	public static final int slidingmenurow = 0x7f03002a;
	public static final int slidingmenurowicon = 0x7f050074;
	public static final int slidingmenurowtitle = 0x7f050075;
	
}
