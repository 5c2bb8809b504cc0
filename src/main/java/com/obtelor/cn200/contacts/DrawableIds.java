/*
 * Drawable resource ids held as plain int constants and passed to setBackgroundResource and
 * setImageResource, as ActivityContacts does for its tabs. Each value must match the id of the
 * drawable packaged with the app. If drawables are added or renamed, these constants must be
 * updated by hand, since nothing here checks them.
 */
package com.obtelor.cn200.contacts;

public final class DrawableIds {
	/**
	 * Declaration order is not numeric order; bg_tabs (2130837544) sits between
	 * bg_list_item_divider and selector_bg_tab_item. New entries can go anywhere, because only
	 * each name's value matters.
	 */
	public static final int bg_frameset = 2130837522;
	public static final int bg_main = 2130837531;
	public static final int bg_list_textview = 2130837528;
	public static final int bg_list_item_divider = 2130837525;
	public static final int bg_tabs = 2130837544;
	/**
	 * selector_bg_tab_item is the default background that resetTabBackgrounds gives all five tabs.
	 * bg_tab_item_pressed replaces it on the one tab that selectTab or showSplitView marks as
	 * selected.
	 */
	public static final int selector_bg_tab_item = 2130837643;
	public static final int bg_tab_item_pressed = 2130837543;	
	public static final int ic_exit = 2130837596;
	public static final int ic_fast_scroll = 2130837597;
	public static final int ic_home = 2130837598;
	public static final int ic_navigation = 2130837619;
	public static final int ic_video = 2130837638;
	public static final int ic_music = 2130837609;
	public static final int ic_settings = 2130837627;
	public static final int ic_tab_home = 2130837632;
	public static final int ic_tab_back = 2130837628;
	/**
	 * Tab icons as ActivityContacts assigns them. Call records shows ic_tab_record on tab two and
	 * ic_tab_contact on tab four. Contacts shows contact_find, record, record_dial and dialer on
	 * tabs one to four. The dialer shows record_in, record_out, record_dial and record_miss, plus
	 * ic_tab_contact on tab five.
	 */
	public static final int ic_tab_record = 2130837633;
	public static final int ic_tab_record_miss = 2130837636;	
	public static final int ic_tab_record_dial = 2130837634;
	public static final int ic_tab_record_in = 2130837635;
	public static final int ic_tab_record_out = 2130837637;
	public static final int ic_tab_contact = 2130837629;
	public static final int ic_tab_contact_find = 2130837630;
	public static final int ic_tab_dialer = 2130837631;
	public static final int ic_contacts = 2130837565;
	public static final int ic_dialer_divider = 2130837567;
	public static final int ic_dialer_bg = 2130837566;
	/**
	 * Dialer key ids come in groups named _normal, selector_ and _pressed whose values are not
	 * laid out for arithmetic. For example, key0 normal is 2130837568, pressed 2130837569 and
	 * selector 2130837650, so look each name up instead of offsetting from another.
	 */
	public static final int ic_dialer_key0_normal = 2130837568;
	public static final int selector_dialer_key0 = 2130837650;
	public static final int ic_dialer_key0_pressed = 2130837569;
	public static final int ic_dialer_key1_normal = 2130837570;
	public static final int selector_dialer_key1 = 2130837651;
	public static final int ic_dialer_key1_pressed = 2130837571;
	public static final int ic_dialer_key2_normal = 2130837572;
	public static final int selector_dialer_key2 = 2130837652;
	public static final int ic_dialer_key2_pressed = 2130837573;
	public static final int ic_dialer_key3_normal = 2130837574;
	public static final int selector_dialer_key3 = 2130837653;
	public static final int ic_dialer_key3_pressed = 2130837575;
	public static final int ic_dialer_key4_normal = 2130837576;
	public static final int selector_dialer_key4 = 2130837654;
	public static final int ic_dialer_key4_pressed = 2130837577;
	public static final int ic_dialer_key5_normal = 2130837578;
	public static final int selector_dialer_key5 = 2130837655;
	public static final int ic_dialer_key5_pressed = 2130837579;
	public static final int ic_dialer_key6_normal = 2130837580;
	public static final int selector_dialer_key6 = 2130837656;
	public static final int ic_dialer_key6_pressed = 2130837581;
	public static final int ic_dialer_key7_normal = 2130837582;
	public static final int selector_dialer_key7 = 2130837657;
	public static final int ic_dialer_key7_pressed = 2130837583;
	public static final int ic_dialer_key8_normal = 2130837584;
	public static final int selector_dialer_key8 = 2130837658;
	public static final int ic_dialer_key8_pressed = 2130837585;
	public static final int ic_dialer_key9_normal = 2130837586;
	public static final int selector_dialer_key9 = 2130837659;
	public static final int ic_dialer_key9_pressed = 2130837587;
	public static final int ic_dialer_key_star_normal = 2130837594;
	public static final int selector_dialer_key_star = 2130837663;
	public static final int ic_dialer_key_star_pressed = 2130837595;
	public static final int ic_dialer_key_pound_normal = 2130837592;
	public static final int selector_dialer_key_pound = 2130837662;
	public static final int ic_dialer_key_pound_pressed = 2130837593;
	public static final int ic_dialer_key_dial_normal = 2130837588;
	public static final int selector_dialer_key_dial = 2130837660;
	public static final int ic_dialer_key_dial_pressed = 2130837589;
	public static final int ic_dialer_key_erase_normal = 2130837590;
	public static final int selector_dialer_key_erase = 2130837661;
	public static final int ic_dialer_key_erase_pressed = 2130837591;
	public static final int ic_contact_popup_bg = 2130837554;
	public static final int ic_contact_list_item_head_icon = 2130837553;
	public static final int selector_list_item = 2130837669;
	public static final int bg_list_item_normal = 2130837526;
	public static final int bg_list_item_pressed = 2130837527;
	public static final int bg_listseparator = 2130837529;	
	public static final int ic_contact_search_text_bg = 2130837563;
	public static final int ic_contact_search_text_cursor = 2130837564;
	/**
	 * The search keyboard ids follow the same naming groups as the dialer keys.
	 * selector_contact_search_keyboard_color is the only selector here without a _normal and
	 * _pressed partner.
	 */
	public static final int ic_contact_search_keyboard_normal = 2130837557;
	public static final int selector_contact_search_keyboard = 2130837645;
	public static final int ic_contact_search_keyboard_pressed = 2130837558;
	public static final int ic_contact_search_keyboard_erase_normal = 2130837555;
	public static final int selector_contact_search_keyboard_erase = 2130837647;
	public static final int ic_contact_search_keyboard_erase_pressed = 2130837556;
	public static final int ic_contact_search_keyboard_space_normal = 2130837559;
	public static final int selector_contact_search_keyboard_space = 2130837648;
	public static final int ic_contact_search_keyboard_space_pressed = 2130837560;
	public static final int ic_contact_search_keyboard_switch_normal = 2130837561;
	public static final int selector_contact_search_keyboard_switch = 2130837649;
	public static final int ic_contact_search_keyboard_switch_pressed = 2130837562;
	public static final int selector_contact_search_keyboard_color = 2130837646;
	public static final int ic_launcher = 2130837608;
}
