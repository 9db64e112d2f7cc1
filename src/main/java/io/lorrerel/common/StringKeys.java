/*
 * Maps short names to string resource ids, so the rest of the SDK reads settings and texts by
 * constant rather than by R.string name. Each value is an int id, not text; the text comes from
 * resolving the id against a Context's resources, which picks the variant for the current
 * configuration. Every key names an R.string field, so removing a resource breaks compilation here
 * rather than failing at lookup time.
 */
package io.lorrerel.common;

/**
 * The SDK's settings and texts: string resource ids.
 */
public class StringKeys {
    /**
     * The upper-case constants mix settings such as API_URL and PROJECT_ID with UI texts such as
     * CANCEL_BUTTON; the case of a name does not tell which kind it is.
     */
    public static final int API_URL = R.string.lorrerel_api_url;
    public static final int CANCEL_BUTTON = R.string.lorrerel_cancel_button;
    public static final int CLOSE_BUTTON = R.string.lorrerel_close_button;
    public static final int DEFAULT_STATUS_MESSAGE = R.string.lorrerel_default_status_message;
    public static final int DETAIL_BUTTON = R.string.lorrerel_detail_button;
    public static final int FALLBACK_TEXT = R.string.lorrerel_fallback_text;
    public static final int HASH_KEY_INVALID = R.string.lorrerel_hash_key_invalid;
    public static final int INVALID_PURCHASE_MESSAGE = R.string.lorrerel_invalid_purchase_message;
    public static final int LATER_BUTTON = R.string.lorrerel_later_button;
    public static final int LICENSE_URL = R.string.lorrerel_license_url;
    public static final int LINKED_ID_ERROR = R.string.lorrerel_linked_id_error;
    public static final int LOGIN_CONFIRM_MESSAGE = R.string.lorrerel_login_confirm_message;
    public static final int MEMBER_EMPTY_ERROR = R.string.lorrerel_member_empty_error;
    public static final int NETWORK_ERROR = R.string.lorrerel_network_error;
    public static final int OLD_PAGE_BASE_URL = R.string.lorrerel_old_page_base_url;
    /**
     * The text behind PAYMENT_STORE is parsed by StoreType.fromName and the text behind STORE by
     * StoreName.fromName, so either may use any letter case and surrounding spaces, and an unknown
     * value becomes NONE.
     */
    public static final int PAYMENT_STORE = R.string.lorrerel_payment_store;
    public static final int PROJECT_ID = R.string.lorrerel_project_id;
    public static final int REGION = R.string.lorrerel_region;
    public static final int SDK_NOT_INITIALIZED = R.string.lorrerel_sdk_not_initialized;
    public static final int SDK_READY = R.string.lorrerel_sdk_ready;
    public static final int SENS_URL = R.string.lorrerel_sens_url;
    /**
     * The constant's name differs from its resource: the id is lorrerel_common_version, so a
     * search by resource name must use that name.
     */
    public static final int SDK_VERSION = R.string.lorrerel_common_version;
    public static final int SOCKET_URL = R.string.lorrerel_socket_url;
    public static final int STORE = R.string.lorrerel_store;
    public static final int UPDATE_BUTTON = R.string.lorrerel_update_button;
    public static final int UPDATE_MESSAGE = R.string.lorrerel_update_message;
    public static final int VERSION_NAME = R.string.lorrerel_version_name;
    /**
     * From here on the names are camelCase, but they hold the same kind of int resource id as
     * those above.
     */
    public static final int billingError = R.string.lorrerel_billing_error;
    public static final int confirmButton = R.string.lorrerel_confirm_button;
    public static final int dashboardUrl = R.string.lorrerel_dashboard_url;
    public static final int descHtml = R.string.lorrerel_desc_html;
    public static final int dontShowAgain = R.string.lorrerel_dont_show_again;
    public static final int footerTitle = R.string.lorrerel_footer_title;
    public static final int galaxyStoreVersion = R.string.lorrerel_galaxy_store_version;
    public static final int headerTitle = R.string.lorrerel_header_title;
    public static final int itemAlreadyOwned = R.string.lorrerel_item_already_owned;
    public static final int itemNotOwned = R.string.lorrerel_item_not_owned;
    public static final int itemUnavailable = R.string.lorrerel_item_unavailable;
    public static final int listHeaderTitle = R.string.lorrerel_list_header_title;
    public static final int ok = R.string.lorrerel_ok;
    public static final int purchaseCanceled = R.string.lorrerel_purchase_canceled;
    public static final int purchaseCompleteMessage = R.string.lorrerel_purchase_complete_message;
    public static final int purchaseCompleted = R.string.lorrerel_purchase_completed;
    public static final int purchaseFailed = R.string.lorrerel_purchase_failed;
    public static final int purchasePending = R.string.lorrerel_purchase_pending;
    public static final int storeNotReady = R.string.lorrerel_store_not_ready;
    public static final int successMessage = R.string.lorrerel_success_message;
    public static final int withdrawDateLabel = R.string.lorrerel_withdraw_date_label;
    /**
     * Consent labels: one key per agreement checkbox plus the shared agreeAll and consentTitle;
     * each resolves to text the same way as the keys above.
     */
    public static final int agreeAll = R.string.lorrerel_agree_all;
    public static final int agreeNightPush = R.string.lorrerel_agree_night_push;
    public static final int agreePrivacy = R.string.lorrerel_agree_privacy;
    public static final int agreePush = R.string.lorrerel_agree_push;
    public static final int agreeTerms = R.string.lorrerel_agree_terms;
    public static final int consentTitle = R.string.lorrerel_consent_title;
    public static final int viewButton = R.string.lorrerel_view_button;
}
