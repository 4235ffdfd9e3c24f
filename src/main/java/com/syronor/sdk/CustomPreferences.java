/*
 * Holds the SDK's settings as constants only, with no state or methods. Most settings are a key
 * string paired with a constant of the same name ending in _default, in the matching type. The
 * tunnel mode and transport groups are fixed option values rather than keys.
 */
package com.syronor.sdk;

final public class CustomPreferences {
	/**
	 * The default for this key, service_name_default, is declared further down, not beside it.
	 */
	public static final String service_name="service_name";
	
	public static final String sync_account_type="sync_account_type";
	public static final String sync_account_type_default="com.sipsdk";
	/**
	 * The field is spelled syn_ but its value is "sync_account_name", so lookups by the stored
	 * string use the sync_ spelling.
	 */
	public static final String syn_account_name = "sync_account_name";
	public static final String syn_account_name_default = "sip contacts";
	public static final String sync_mimetype="sync_mimetype";
	/**
	 * The default follows Android's vnd.android.cursor.item/ form, which marks a single-row MIME
	 * type.
	 */
	public static final String sync_mimetype_default="vnd.android.cursor.item/com.sipsdk.profile";
	
	/**
	 * This key has no _default companion.
	 */
	public static final String pref_first_time_sipsdk_chat_storage="pref_first_time_sipsdk_chat_storage";
	
	public static final String service_name_default="Sip Service";

	public static final String forbid_self_call = "forbid_self_call";
	public static final boolean forbid_self_call_default = false;

	public static final String auto_answer_calls = "auto_answer_calls";
	public static final boolean auto_answer_calls_default = false;

	public static final String enable_call_notification = "enable_call_notification";
	public static final boolean enable_call_notification_default = true;

	public static final String disable_every_log="disable_every_log";
	public static final boolean disable_every_log_default=false;
	
	public static final String use_sip_tag="use_sip_tag";
	public static final boolean use_sip_tag_default=true;
	
	// Whether ringing is allowed while early media is being received.
	public static final String allow_ringing_while_early_media="allow_ringing_while_early_media";
	public static final boolean allow_ringing_while_early_media_default=true;
	
	public static final String kill_service_with_task_manager="kill_service_with_task_manager";
	public static final boolean kill_service_with_task_manager_default=true;

	public static final String use_sipcore_ringing="use_sipcore_ringing";
	public static final boolean use_sipcore_ringing_default=false;

	public static final String disable_chat = "disable_chat";
	/**
	 * The default is true, so chat stays off unless the setting says otherwise.
	 */
	public static final boolean disable_chat_default = true;

	public static final String sip_sdk_name = "sip_sdk_name";
	public static final String sip_sdk_name_default = "Sip Sdk";

	/**
	 * These are tunnel mode option values, not keys, and none has a default here.
	 */
	public static final String sip_sdk_tunnel_mode_always = "always";
	public static final String sip_sdk_tunnel_mode_3G_only = "3G_only";
	public static final String sip_sdk_tunnel_mode_auto = "auto";

	/**
	 * Transport names are upper-case strings, one per protocol.
	 */
	public static final String sip_sdk_transport_tls = "TLS";
	public static final String sip_sdk_transport_tcp = "TCP";
	public static final String sip_sdk_transport_udp = "UDP";
    
	public static final String disable_chat_message_notification = "disable_chat_message_notification";
	public static final boolean disable_chat_message_notification_defalut = true;

	public static final String addressbook_label = "addressbook_label";
	public static final String addressbook_label_default = "sip sdk";
	
	public static final String today_date_format = "today_date_format";
	/**
	 * Read as a SimpleDateFormat pattern, this gives 24-hour time with minutes, for example 14:05.
	 */
	public static final String today_date_format_default = "HH:mm";

	public static final String unread_messages = "unread_messages";
	public static final String unread_messages_default = "%i unread messages";

	public static final String use_sip_friend = "use_sip_friend";
	public static final boolean use_sip_friend_default = false;
}
