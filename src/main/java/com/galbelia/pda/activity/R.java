package com.galbelia.pda.activity;

public final class R {
    private R() {}

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int custom_grey = 0x7f05002f;
        public static final int purple_200 = 0x7f0500bf;
        public static final int purple_500 = 0x7f0500c0;
        public static final int purple_700 = 0x7f0500c1;
        public static final int red = 0x7f0500c3;
        public static final int teal_200 = 0x7f0500d0;
        public static final int teal_700 = 0x7f0500d1;
        public static final int transparent = 0x7f0500d6;
        public static final int white = 0x7f0500d7;

        private color() {}
    }

    public static final class drawable {
        public static final int bar_code = 0x7f070058;
        public static final int bar_code_selected = 0x7f070059;
        public static final int btn_edit_border = 0x7f07005e;
        public static final int cart = 0x7f070063;
        public static final int cart_selected = 0x7f070064;
        public static final int config_more = 0x7f070065;
        public static final int config_more_selected = 0x7f070066;
        public static final int down = 0x7f07006c;
        public static final int down_selected = 0x7f07006d;
        public static final int gray_thumb = 0x7f07006e;
        public static final int gray_track = 0x7f07006f;
        public static final int green_thumb = 0x7f070070;
        public static final int green_track = 0x7f070071;
        public static final int home = 0x7f070072;
        public static final int home_selected = 0x7f070073;
        public static final int ic_launcher = 0x7f070076;
        public static final int ic_launcher_background = 0x7f070077;
        public static final int ic_launcher_foreground = 0x7f070078;
        public static final int lock = 0x7f07007d;
        public static final int lock_selected = 0x7f07007e;
        public static final int logout = 0x7f07007f;
        public static final int logout_selected = 0x7f070080;
        public static final int menu_create = 0x7f07008b;
        public static final int menu_create_selected = 0x7f07008c;
        public static final int menu_modify = 0x7f07008d;
        public static final int menu_modify_selected = 0x7f07008e;
        public static final int menu_remove = 0x7f07008f;
        public static final int menu_remove_selected = 0x7f070090;
        public static final int menu_selection = 0x7f070091;
        public static final int menu_selection_selected = 0x7f070092;
        public static final int menu_tag = 0x7f070093;
        public static final int menu_tag_selected = 0x7f070094;
        public static final int menu_urgent = 0x7f070095;
        public static final int menu_urgent_selected = 0x7f070096;
        public static final int menu_wake = 0x7f070097;
        public static final int menu_wake_selected = 0x7f070098;
        public static final int order = 0x7f0700b0;
        public static final int order_manager = 0x7f0700b1;
        public static final int order_manager_selected = 0x7f0700b2;
        public static final int order_selected = 0x7f0700b3;
        public static final int paid = 0x7f0700b4;
        public static final int paid_select = 0x7f0700b5;
        public static final int print = 0x7f0700b6;
        public static final int print_selected = 0x7f0700b7;
        public static final int query_table = 0x7f0700b8;
        public static final int query_table_selected = 0x7f0700b9;
        public static final int scan = 0x7f0700ba;
        public static final int scan_selected = 0x7f0700bb;
        public static final int thumb = 0x7f0700bd;
        public static final int track = 0x7f0700c0;

        private drawable() {}
    }

    public static final class id {
        public static final int btn_host_connection = 0x7f080058;
        public static final int cate_note_toolbar = 0x7f08005c;
        public static final int cbo_group_unit = 0x7f08005d;
        public static final int custom_list_lv_data = 0x7f08007b;
        public static final int custom_list_menu_title = 0x7f08007c;
        public static final int custom_list_toolbar = 0x7f08007d;
        public static final int custom_menu_title = 0x7f08007e;
        public static final int custom_toolbar = 0x7f08007f;
        public static final int detail_more_lv_item_img = 0x7f08008d;
        public static final int detail_more_lv_nav = 0x7f08008e;
        public static final int detail_more_tv_item_name = 0x7f08008f;
        public static final int dialog_table_title = 0x7f080091;
        public static final int dialog_table_toolbar = 0x7f080092;
        public static final int dialog_title = 0x7f080093;
        public static final int dialog_toolbar = 0x7f080094;
        public static final int dialog_view = 0x7f080095;
        public static final int edit_custom_menu_name = 0x7f0800a6;
        public static final int edit_custom_menu_num = 0x7f0800a7;
        public static final int edit_custom_menu_price = 0x7f0800a8;
        public static final int edit_custom_note_name = 0x7f0800a9;
        public static final int edit_dish_people = 0x7f0800aa;
        public static final int edit_dish_table = 0x7f0800ab;
        public static final int edit_host_code = 0x7f0800ac;
        public static final int edit_menu_detail_num = 0x7f0800ad;
        public static final int edit_order_people = 0x7f0800ae;
        public static final int edit_port_code = 0x7f0800af;
        public static final int edit_task_table = 0x7f0800b1;
        public static final int edit_waiter_code = 0x7f0800b2;
        public static final int edit_waiter_pwd = 0x7f0800b3;
        public static final int layout_dish = 0x7f0800e4;
        public static final int layout_table = 0x7f0800e5;
        public static final int login_title = 0x7f0800ed;
        public static final int login_toolbar = 0x7f0800ee;
        public static final int lv_cate_note_list = 0x7f0800ef;
        public static final int lv_menu_note = 0x7f0800f0;
        public static final int lv_menu_note_list = 0x7f0800f1;
        public static final int lv_quick_menu = 0x7f0800f2;
        public static final int main_lv_item_img = 0x7f0800f3;
        public static final int main_lv_nav = 0x7f0800f4;
        public static final int main_toolbar = 0x7f0800f5;
        public static final int main_tv_company = 0x7f0800f6;
        public static final int main_tv_item_name = 0x7f0800f7;
        public static final int main_tv_line = 0x7f0800f8;
        public static final int main_tv_phone = 0x7f0800f9;
        public static final int main_tv_poster = 0x7f0800fa;
        public static final int menu_dish_amount = 0x7f08010f;
        public static final int menu_dish_num = 0x7f080110;
        public static final int menu_lv_data = 0x7f080111;
        public static final int menu_note_toolbar = 0x7f080112;
        public static final int menu_toolbar = 0x7f080113;
        public static final int menu_tv_item_name = 0x7f080114;
        public static final int menu_tv_item_other = 0x7f080115;
        public static final int menu_tv_item_price = 0x7f080116;
        public static final int menu_tv_item_unit = 0x7f080117;
        public static final int menu_tv_line = 0x7f080118;
        public static final int menu_tv_top = 0x7f080119;
        public static final int more_lv_item_img = 0x7f080123;
        public static final int more_lv_nav = 0x7f080124;
        public static final int more_tv_item_name = 0x7f080125;
        public static final int note_lv_nav = 0x7f080148;
        public static final int option_dialog_title = 0x7f08014e;
        public static final int option_dialog_toolbar = 0x7f08014f;
        public static final int option_dialog_view = 0x7f080150;
        public static final int option_more_lv_item_img = 0x7f080151;
        public static final int option_more_lv_nav = 0x7f080152;
        public static final int option_more_tv_item_name = 0x7f080153;
        public static final int option_order_dish_amount = 0x7f080154;
        public static final int option_order_dish_num = 0x7f080155;
        public static final int option_order_lv_data = 0x7f080156;
        public static final int option_order_toolbar = 0x7f080157;
        public static final int option_order_tv_line = 0x7f080158;
        public static final int option_order_tv_top = 0x7f080159;
        public static final int paddm_dish_amount = 0x7f08015d;
        public static final int paddm_dish_num = 0x7f08015e;
        public static final int paddm_lv_data = 0x7f08015f;
        public static final int paddm_toolbar = 0x7f080160;
        public static final int paddm_tv_item_name = 0x7f080161;
        public static final int paddm_tv_item_other = 0x7f080162;
        public static final int paddm_tv_item_price = 0x7f080163;
        public static final int paddm_tv_item_unit = 0x7f080164;
        public static final int paddm_tv_line = 0x7f080165;
        public static final int paddm_tv_top = 0x7f080166;
        public static final int radio_menu_detail_unit1 = 0x7f080177;
        public static final int radio_menu_detail_unit2 = 0x7f080178;
        public static final int radio_menu_detail_unit3 = 0x7f080179;
        public static final int search_tv_item_name = 0x7f080196;
        public static final int switch_soft_device_search = 0x7f0801bb;
        public static final int table_view = 0x7f0801bd;
        public static final int tv_cate_note_title = 0x7f0801ef;
        public static final int tv_custom_menu_name = 0x7f0801f0;
        public static final int tv_custom_menu_num = 0x7f0801f1;
        public static final int tv_custom_menu_price = 0x7f0801f2;
        public static final int tv_custom_menu_unit = 0x7f0801f3;
        public static final int tv_custom_menu_unit_title = 0x7f0801f4;
        public static final int tv_detail_cate_note = 0x7f0801f5;
        public static final int tv_detail_cate_selected_note = 0x7f0801f6;
        public static final int tv_detail_menu_note = 0x7f0801f7;
        public static final int tv_detail_menu_selected_note = 0x7f0801f8;
        public static final int tv_detail_name = 0x7f0801f9;
        public static final int tv_detail_num = 0x7f0801fa;
        public static final int tv_detail_unit = 0x7f0801fb;
        public static final int tv_device_code = 0x7f0801fc;
        public static final int tv_device_name = 0x7f0801fd;
        public static final int tv_device_remember = 0x7f0801fe;
        public static final int tv_device_search = 0x7f0801ff;
        public static final int tv_device_version = 0x7f080200;
        public static final int tv_dish_code = 0x7f080201;
        public static final int tv_dish_people = 0x7f080202;
        public static final int tv_dish_table = 0x7f080203;
        public static final int tv_host_code = 0x7f080204;
        public static final int tv_menu_detail_name = 0x7f080205;
        public static final int tv_menu_note_title = 0x7f080206;
        public static final int tv_option_code = 0x7f080207;
        public static final int tv_order_people = 0x7f080208;
        public static final int tv_port_code = 0x7f080209;
        public static final int tv_soft_device_code = 0x7f08020a;
        public static final int tv_soft_device_name = 0x7f08020b;
        public static final int tv_soft_device_remember = 0x7f08020c;
        public static final int tv_soft_device_version = 0x7f08020d;
        public static final int tv_task_table = 0x7f08020e;
        public static final int tv_waiter_code = 0x7f08020f;
        public static final int tv_waiter_pwd = 0x7f080210;
        public static final int waiter_login_view = 0x7f08021c;

        private id() {}
    }

    public static final class layout {
        public static final int activity_cate_note = 0x7f0b001c;
        public static final int activity_custom_menu = 0x7f0b001d;
        public static final int activity_custom_menu_list = 0x7f0b001e;
        public static final int activity_custom_note = 0x7f0b001f;
        public static final int activity_detail_more = 0x7f0b0020;
        public static final int activity_login = 0x7f0b0021;
        public static final int activity_main = 0x7f0b0022;
        public static final int activity_menu = 0x7f0b0023;
        public static final int activity_menu_detail = 0x7f0b0024;
        public static final int activity_menu_note = 0x7f0b0025;
        public static final int activity_more = 0x7f0b0026;
        public static final int activity_option_more = 0x7f0b0027;
        public static final int activity_option_order = 0x7f0b0028;
        public static final int activity_paddm = 0x7f0b0029;
        public static final int activity_paid = 0x7f0b002a;
        public static final int activity_soft = 0x7f0b002b;
        public static final int activity_total_note = 0x7f0b002c;
        public static final int detail_more_item = 0x7f0b003d;
        public static final int dish_dialog = 0x7f0b003e;
        public static final int main_list_item = 0x7f0b003f;
        public static final int menu_list_item = 0x7f0b004e;
        public static final int menu_note = 0x7f0b004f;
        public static final int more_list_item = 0x7f0b0050;
        public static final int option_dialog = 0x7f0b0074;
        public static final int option_more_item = 0x7f0b0075;
        public static final int paddm_list_item = 0x7f0b0076;
        public static final int search_list_item = 0x7f0b0077;
        public static final int table_dialog = 0x7f0b007c;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;
        public static final int ic_launcher_round = 0x7f0c0001;

        private mipmap() {}
    }

    public static final class raw {
        public static final int beep = 0x7f0e0000;
        public static final int cancel_fail = 0x7f0e0001;
        public static final int cancel_menu = 0x7f0e0002;
        public static final int cancel_outtag = 0x7f0e0003;
        public static final int cancel_pack = 0x7f0e0004;
        public static final int cancel_success = 0x7f0e0005;
        public static final int fail = 0x7f0e0006;
        public static final int menu_cook = 0x7f0e0007;
        public static final int menu_limit = 0x7f0e0008;
        public static final int menu_sold = 0x7f0e0009;
        public static final int menu_sold_limit = 0x7f0e000a;
        public static final int option_fail = 0x7f0e000b;
        public static final int option_menu = 0x7f0e000c;
        public static final int option_outtag = 0x7f0e000d;
        public static final int option_success = 0x7f0e000e;
        public static final int order_send_fail = 0x7f0e000f;
        public static final int order_send_success = 0x7f0e0010;
        public static final int print_fail = 0x7f0e0011;
        public static final int print_success = 0x7f0e0012;
        public static final int service_disconnect = 0x7f0e0013;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 0x7f0f001b;
        public static final int custom_list_menu_title = 0x7f0f0024;
        public static final int custom_menu_title = 0x7f0f0025;
        public static final int custom_note_title = 0x7f0f0026;
        public static final int main_company = 0x7f0f002e;
        public static final int main_phone = 0x7f0f002f;
        public static final int main_poster = 0x7f0f0030;
        public static final int order_note_title = 0x7f0f0068;
        public static final int order_people = 0x7f0f0069;
        public static final int order_table = 0x7f0f006a;
        public static final int order_waiter_title = 0x7f0f006b;
        public static final int remember_me = 0x7f0f0071;
        public static final int soft_tv_width = 0x7f0f0073;
        public static final int title_activity_login = 0x7f0f0075;
        public static final int waiter_code = 0x7f0f0076;
        public static final int waiter_pwd = 0x7f0f0077;

        private string() {}
    }

    public static final class style {
        public static final int Theme_Escortscpda = 0x7f1001a1;
        public static final int Theme_Escortscpda_AppBarOverlay = 0x7f1001a2;
        public static final int Theme_Escortscpda_NoActionBar = 0x7f1001a3;
        public static final int Theme_Escortscpda_PopupOverlay = 0x7f1001a4;
        public static final int dis_dialog_style = 0x7f1002d5;
        public static final int s_false = 0x7f1002d6;
        public static final int s_true = 0x7f1002d7;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;
        public static final int device_admin = 0x7f120002;
        public static final int network_security_config = 0x7f120003;

        private xml() {}
    }
}
