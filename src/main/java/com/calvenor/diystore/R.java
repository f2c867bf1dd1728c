package com.calvenor.diystore;

public final class R {
    public static final class anim {
        public static final int jdc_slid_in_frome_bottom = 0x7f040000;
        public static final int jdc_slid_in_frome_top = 0x7f040001;
        public static final int jdc_slid_out_to_bottom = 0x7f040002;
        public static final int jdc_slid_out_to_top = 0x7f040003;
        public static final int slide_in_from_bottom = 0x7f040004;
        public static final int slide_in_from_top = 0x7f040005;
        public static final int slide_out_to_bottom = 0x7f040006;
        public static final int slide_out_to_top = 0x7f040007;
    }
    public static final class attr {
        public static final int ptrMode=0x7f010016;
        public static final int ptrShowIndicator=0x7f010017;
        public static final int ptrDrawable=0x7f010018;
        public static final int ptrDrawableStart=0x7f010019;
        public static final int ptrDrawableEnd=0x7f01001a;
        public static final int ptrAnimationStyle=0x7f01001e;
        public static final int ptrHeaderTextColor=0x7f010014;
        public static final int ptrHeaderSubTextColor=0x7f010015;
        public static final int ptrHeaderBackground=0x7f010013;
        public static final int ptrRefreshableViewBackground=0x7f010012;
        public static final int ptrAdapterViewBackground=0x7f010022;
        public static final int ptrOverScroll=0x7f01001b;
        public static final int ptrListViewExtrasEnabled=0x7f010020;
        public static final int ptrRotateDrawableWhilePulling=0x7f010021;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01001f;
        public static final int ptrHeaderTextAppearance=0x7f01001c;
        public static final int ptrSubHeaderTextAppearance=0x7f01001d;
        public static final int ptrDrawableTop=0x7f010023;
        public static final int ptrDrawableBottom=0x7f010024;
        public static final int left_txt=0x7f010034;
        public static final int logo=0x7f010035;
        public static final int right_txt=0x7f010038;
        public static final int text=0x7f010036;
        public static final int left_selector_text=0x7f010039;
        public static final int mid_selector_text=0x7f01003a;
        public static final int right_selector_text=0x7f01003b;
        public static final int left_btn=0x7f010033;
        public static final int right_btn=0x7f010037;
        public static final int right_hint_bg=0x7f010040;
        public static final int hint=0x7f01003d;
        public static final int max_char=0x7f01003e;
        public static final int right_hint=0x7f01003f;
        public static final int inputType=0x7f010041;
        public static final int icon=0x7f01003c;
        public static final int right_text=0x7f010043;
        public static final int left_text=0x7f010042;
        public static final int scrollable=0x7f010048;
        public static final int tab1=0x7f010044;
        public static final int tab2=0x7f010045;
        public static final int tab3=0x7f010046;
        public static final int tab4=0x7f010047;
        public static final int title=0x7f010000;
        public static final int enabled=0x7f010001;
        public static final int persistent=0x7f010002;
        public static final int titleCondensed=0x7f010003;
        public static final int alphabeticShortcut=0x7f010004;
        public static final int numericShortcut=0x7f010005;
        public static final int checkable=0x7f010006;
        public static final int selectable=0x7f010007;
        public static final int orderingFromXml=0x7f010008;
        public static final int key=0x7f010009;
        public static final int summary=0x7f01000a;
        public static final int order=0x7f01000b;
        public static final int widgetLayout=0x7f01000c;
        public static final int dependency=0x7f01000d;
        public static final int defaultValue=0x7f01000e;
        public static final int shouldDisableView=0x7f01000f;
        public static final int summaryOn=0x7f010010;
        public static final int summaryOff=0x7f010011;
        public static final int mode=0x7f010025;
        public static final int viewAbove=0x7f010026;
        public static final int viewBehind=0x7f010027;
        public static final int behindOffset=0x7f010028;
        public static final int behindWidth=0x7f010029;
        public static final int behindScrollScale=0x7f01002a;
        public static final int touchModeAbove=0x7f01002b;
        public static final int touchModeBehind=0x7f01002c;
        public static final int shadowDrawable=0x7f01002d;
        public static final int shadowWidth=0x7f01002e;
        public static final int fadeEnabled=0x7f01002f;
        public static final int fadeDegree=0x7f010030;
        public static final int selectorEnabled=0x7f010031;
        public static final int selectorDrawable=0x7f010032;
    }
    public static final class raw {
        public static final int tone_cuver_sample=0x7f060000;
    }
    public static final class drawable {
        public static final int add_button=0x7f020000;
        public static final int add_material=0x7f020001;
        public static final int add_sign=0x7f020002;
        public static final int added_sign=0x7f020003;
        public static final int adjust_contrast=0x7f020004;
        public static final int adjust_eyes=0x7f020005;
        public static final int adjust_hot=0x7f020006;
        public static final int adjust_sun=0x7f020007;
        public static final int arrow_left=0x7f020008;
        public static final int arrow_left_focus=0x7f020009;
        public static final int arrow_left_selector=0x7f02000a;
        public static final int arrow_right=0x7f02000b;
        public static final int arrow_right_focus=0x7f02000c;
        public static final int arrow_right_selector=0x7f02000d;
        public static final int arrows=0x7f02000e;
        public static final int arrows2=0x7f02000f;
        public static final int auth_follow_cb_chd=0x7f020010;
        public static final int auth_follow_cb_unc=0x7f020011;
        public static final int auth_title_back=0x7f020012;
        public static final int avatar_default=0x7f020013;
        public static final int back=0x7f020014;
        public static final int back_top=0x7f020015;
        public static final int background_btn=0x7f020016;
        public static final int banner_default=0x7f020017;
        public static final int black_btn_bg=0x7f020018;
        public static final int blue_point=0x7f020019;
        public static final int bottom=0x7f02001a;
        public static final int boy=0x7f02001b;
        public static final int btn=0x7f02001c;
        public static final int btn_back_nor=0x7f02001d;
        public static final int btn_line=0x7f02001e;
        public static final int btn_pressed=0x7f02001f;
        public static final int btn_red=0x7f020020;
        public static final int btn_unpressed=0x7f020021;
        public static final int buy=0x7f020022;
        public static final int buy_my_design=0x7f020023;
        public static final int camera=0x7f020024;
        public static final int chicken=0x7f020025;
        public static final int child=0x7f020026;
        public static final int choose=0x7f020027;
        public static final int cipher=0x7f020028;
        public static final int classic_platform_corners_bg=0x7f020029;
        public static final int classify=0x7f02002a;
        public static final int clothes_icon1=0x7f02002b;
        public static final int clothes_icon2=0x7f02002c;
        public static final int clothes_icon3=0x7f02002d;
        public static final int clothes_icon4=0x7f02002e;
        public static final int clothes_icon5=0x7f02002f;
        public static final int clothes_icon6=0x7f020030;
        public static final int clothes_icon7=0x7f020031;
        public static final int clothes_icon8=0x7f020032;
        public static final int collect=0x7f020033;
        public static final int color_board=0x7f020034;
        public static final int color_hide=0x7f020035;
        public static final int color_indicator=0x7f020036;
        public static final int color_show=0x7f020037;
        public static final int commodity_default=0x7f020038;
        public static final int cover_indicate=0x7f020039;
        public static final int cross=0x7f02003a;
        public static final int default_ptr_flip=0x7f02003b;
        public static final int default_ptr_rotate=0x7f02003c;
        public static final int delete_object=0x7f02003d;
        public static final int design_btn=0x7f02003e;
        public static final int dot=0x7f02003f;
        public static final int down=0x7f020040;
        public static final int down_red=0x7f020041;
        public static final int download=0x7f020042;
        public static final int download_material=0x7f020043;
        public static final int downloaded=0x7f020044;
        public static final int edittext_back=0x7f020045;
        public static final int edittext_background_color=0x7f020046;
        public static final int effect_bg=0x7f020047;
        public static final int effect_fr_bg=0x7f020048;
        public static final int effect_item_bg=0x7f020049;
        public static final int frame=0x7f02004a;
        public static final int girl=0x7f02004b;
        public static final int go_forward=0x7f02004c;
        public static final int go_home=0x7f02004d;
        public static final int guide_btn=0x7f02004e;
        public static final int guide_color=0x7f02004f;
        public static final int guide_download=0x7f020050;
        public static final int guide_right=0x7f020051;
        public static final int guide_style=0x7f020052;
        public static final int head=0x7f020053;
        public static final int home_page_column=0x7f020054;
        public static final int horizontal_line=0x7f020055;
        public static final int ic_launcher=0x7f020056;
        public static final int icon=0x7f020057;
        public static final int image_indicator=0x7f020058;
        public static final int image_indicator_focus=0x7f020059;
        public static final int img_cancel=0x7f02005a;
        public static final int indicator_arrow=0x7f02005b;
        public static final int indicator_bg_bottom=0x7f02005c;
        public static final int indicator_bg_top=0x7f02005d;
        public static final int left=0x7f02005e;
        public static final int light_blue_point=0x7f02005f;
        public static final int like=0x7f020060;
        public static final int login_btn=0x7f020061;
        public static final int logo360=0x7f020062;
        public static final int logo_bluetooth=0x7f020063;
        public static final int logo_douban=0x7f020064;
        public static final int logo_dropbox=0x7f020065;
        public static final int logo_email=0x7f020066;
        public static final int logo_evernote=0x7f020067;
        public static final int logo_facebook=0x7f020068;
        public static final int logo_facebookmessenger=0x7f020069;
        public static final int logo_flickr=0x7f02006a;
        public static final int logo_foursquare=0x7f02006b;
        public static final int logo_googleplus=0x7f02006c;
        public static final int logo_instagram=0x7f02006d;
        public static final int logo_instapaper=0x7f02006e;
        public static final int logo_kaixin=0x7f02006f;
        public static final int logo_kakaostory=0x7f020070;
        public static final int logo_kakaotalk=0x7f020071;
        public static final int logo_laiwang=0x7f020072;
        public static final int logo_laiwangmoments=0x7f020073;
        public static final int logo_line=0x7f020074;
        public static final int logo_linkedin=0x7f020075;
        public static final int logo_mingdao=0x7f020076;
        public static final int logo_pinterest=0x7f020077;
        public static final int logo_pocket=0x7f020078;
        public static final int logo_qq=0x7f020079;
        public static final int logo_qzone=0x7f02007a;
        public static final int logo_renren=0x7f02007b;
        public static final int logo_shortmessage=0x7f02007c;
        public static final int logo_sinaweibo=0x7f02007d;
        public static final int logo_sohusuishenkan=0x7f02007e;
        public static final int logo_tencentweibo=0x7f02007f;
        public static final int logo_tumblr=0x7f020080;
        public static final int logo_twitter=0x7f020081;
        public static final int logo_vkontakte=0x7f020082;
        public static final int logo_wechat=0x7f020083;
        public static final int logo_wechatfavorite=0x7f020084;
        public static final int logo_wechatmoments=0x7f020085;
        public static final int logo_whatsapp=0x7f020086;
        public static final int logo_yixin=0x7f020087;
        public static final int logo_yixinmoments=0x7f020088;
        public static final int logo_youdao=0x7f020089;
        public static final int lookup_amatorka=0x7f02008a;
        public static final int love=0x7f02008b;
        public static final int mail=0x7f02008c;
        public static final int main_tab_bg=0x7f02008d;
        public static final int main_tab_home_page_normal=0x7f02008e;
        public static final int main_tab_home_page_select=0x7f02008f;
        public static final int main_tab_icon_homepage_selector=0x7f020090;
        public static final int main_tab_icon_mystore_selector=0x7f020091;
        public static final int main_tab_icon_shoppingcart_selector=0x7f020092;
        public static final int main_tab_icon_specialshop_selector=0x7f020093;
        public static final int main_tab_my_store_normal=0x7f020094;
        public static final int main_tab_my_store_select=0x7f020095;
        public static final int main_tab_shopping_cart_normal=0x7f020096;
        public static final int main_tab_shopping_cart_select=0x7f020097;
        public static final int main_tab_special_shop_normal=0x7f020098;
        public static final int main_tab_special_shop_select=0x7f020099;
        public static final int mark=0x7f02009a;
        public static final int mask=0x7f02009b;
        public static final int material_cartoon=0x7f02009c;
        public static final int material_compile=0x7f02009d;
        public static final int material_matter=0x7f02009e;
        public static final int material_photograph=0x7f02009f;
        public static final int material_text=0x7f0200a0;
        public static final int menu_dot_disselect=0x7f0200a1;
        public static final int menu_dot_select=0x7f0200a2;
        public static final int more=0x7f0200a3;
        public static final int my_account=0x7f0200a4;
        public static final int my_all_indent=0x7f0200a5;
        public static final int my_feedback=0x7f0200a6;
        public static final int my_income=0x7f0200a7;
        public static final int my_integral=0x7f0200a8;
        public static final int my_like=0x7f0200a9;
        public static final int my_material=0x7f0200aa;
        public static final int my_mes=0x7f0200ab;
        public static final int my_red_packet=0x7f0200ac;
        public static final int my_store=0x7f0200ad;
        public static final int my_store_all_order=0x7f0200ae;
        public static final int my_store_bg=0x7f0200af;
        public static final int my_store_collection=0x7f0200b0;
        public static final int my_wallet=0x7f0200b1;
        public static final int num_mark=0x7f0200b2;
        public static final int open_my_chest=0x7f0200b3;
        public static final int operat_btn=0x7f0200b4;
        public static final int original_img=0x7f0200b5;
        public static final int phone=0x7f0200b6;
        public static final int pin=0x7f0200b7;
        public static final int pre_return=0x7f0200b8;
        public static final int preview_bg=0x7f0200b9;
        public static final int publish_my_design=0x7f0200ba;
        public static final int pull_down1=0x7f0200bb;
        public static final int pull_down2=0x7f0200bc;
        public static final int qq=0x7f0200bd;
        public static final int refund=0x7f0200be;
        public static final int register=0x7f0200bf;
        public static final int right=0x7f0200c0;
        public static final int right_arrows=0x7f0200c1;
        public static final int right_s=0x7f0200c2;
        public static final int round=0x7f0200c3;
        public static final int round_close=0x7f0200c4;
        public static final int round_red=0x7f0200c5;
        public static final int save_done=0x7f0200c6;
        public static final int search_type__normal=0x7f0200c7;
        public static final int search_type_drawable_bottom=0x7f0200c8;
        public static final int search_type_select=0x7f0200c9;
        public static final int selection_bar_left_btn_background=0x7f0200ca;
        public static final int selection_bar_midbtn_background=0x7f0200cb;
        public static final int selection_bar_right_btn_background=0x7f0200cc;
        public static final int setting=0x7f0200cd;
        public static final int shape_contain_icon_edit_text_background=0x7f0200ce;
        public static final int shape_edittext_background_focused=0x7f0200cf;
        public static final int shape_edittext_background_normal=0x7f0200d0;
        public static final int shape_round_btn=0x7f0200d1;
        public static final int shape_round_dark_btn=0x7f0200d2;
        public static final int shape_selection_bar_left_normal=0x7f0200d3;
        public static final int shape_selection_bar_left_select=0x7f0200d4;
        public static final int shape_selection_bar_mid_normal=0x7f0200d5;
        public static final int shape_selection_bar_mid_select=0x7f0200d6;
        public static final int shape_selection_bar_right_normal=0x7f0200d7;
        public static final int shape_selection_bar_right_select=0x7f0200d8;
        public static final int shape_white_line_around=0x7f0200d9;
        public static final int shape_white_slider=0x7f0200da;
        public static final int share_by_copy=0x7f0200db;
        public static final int share_by_qq=0x7f0200dc;
        public static final int share_by_qzone=0x7f0200dd;
        public static final int share_by_wechat=0x7f0200de;
        public static final int share_by_wechat_friends=0x7f0200df;
        public static final int share_by_weibo=0x7f0200e0;
        public static final int shopping_cart=0x7f0200e1;
        public static final int skyblue_actionbar_back_btn=0x7f0200e2;
        public static final int skyblue_actionbar_ok_btn=0x7f0200e3;
        public static final int skyblue_editpage_bg=0x7f0200e4;
        public static final int skyblue_editpage_close=0x7f0200e5;
        public static final int skyblue_editpage_divider=0x7f0200e6;
        public static final int skyblue_editpage_image_bg=0x7f0200e7;
        public static final int skyblue_editpage_image_remove=0x7f0200e8;
        public static final int skyblue_logo_baidutieba=0x7f0200e9;
        public static final int skyblue_logo_baidutieba_checked=0x7f0200ea;
        public static final int skyblue_logo_bluetooth=0x7f0200eb;
        public static final int skyblue_logo_bluetooth_checked=0x7f0200ec;
        public static final int skyblue_logo_douban=0x7f0200ed;
        public static final int skyblue_logo_douban_checked=0x7f0200ee;
        public static final int skyblue_logo_dropbox=0x7f0200ef;
        public static final int skyblue_logo_dropbox_checked=0x7f0200f0;
        public static final int skyblue_logo_email=0x7f0200f1;
        public static final int skyblue_logo_email_checked=0x7f0200f2;
        public static final int skyblue_logo_evernote=0x7f0200f3;
        public static final int skyblue_logo_evernote_checked=0x7f0200f4;
        public static final int skyblue_logo_facebook=0x7f0200f5;
        public static final int skyblue_logo_facebook_checked=0x7f0200f6;
        public static final int skyblue_logo_facebookmessenger=0x7f0200f7;
        public static final int skyblue_logo_facebookmessenger_checked=0x7f0200f8;
        public static final int skyblue_logo_flickr=0x7f0200f9;
        public static final int skyblue_logo_flickr_checked=0x7f0200fa;
        public static final int skyblue_logo_foursquare=0x7f0200fb;
        public static final int skyblue_logo_foursquare_checked=0x7f0200fc;
        public static final int skyblue_logo_googleplus=0x7f0200fd;
        public static final int skyblue_logo_googleplus_checked=0x7f0200fe;
        public static final int skyblue_logo_instagram=0x7f0200ff;
        public static final int skyblue_logo_instagram_checked=0x7f020100;
        public static final int skyblue_logo_instapaper=0x7f020101;
        public static final int skyblue_logo_instapaper_checked=0x7f020102;
        public static final int skyblue_logo_kaixin=0x7f020103;
        public static final int skyblue_logo_kaixin_checked=0x7f020104;
        public static final int skyblue_logo_kakaostory=0x7f020105;
        public static final int skyblue_logo_kakaostory_checked=0x7f020106;
        public static final int skyblue_logo_kakaotalk=0x7f020107;
        public static final int skyblue_logo_kakaotalk_checked=0x7f020108;
        public static final int skyblue_logo_laiwangmoments=0x7f020109;
        public static final int skyblue_logo_laiwangmoments_checked=0x7f02010a;
        public static final int skyblue_logo_line=0x7f02010b;
        public static final int skyblue_logo_line_checked=0x7f02010c;
        public static final int skyblue_logo_linkedin=0x7f02010d;
        public static final int skyblue_logo_linkedin_checked=0x7f02010e;
        public static final int skyblue_logo_mingdao=0x7f02010f;
        public static final int skyblue_logo_mingdao_checked=0x7f020110;
        public static final int skyblue_logo_neteasemicroblog=0x7f020111;
        public static final int skyblue_logo_neteasemicroblog_checked=0x7f020112;
        public static final int skyblue_logo_pinterest=0x7f020113;
        public static final int skyblue_logo_pinterest_checked=0x7f020114;
        public static final int skyblue_logo_pocket=0x7f020115;
        public static final int skyblue_logo_pocket_checked=0x7f020116;
        public static final int skyblue_logo_qq=0x7f020117;
        public static final int skyblue_logo_qq_checked=0x7f020118;
        public static final int skyblue_logo_qzone=0x7f020119;
        public static final int skyblue_logo_qzone_checked=0x7f02011a;
        public static final int skyblue_logo_renren=0x7f02011b;
        public static final int skyblue_logo_renren_checked=0x7f02011c;
        public static final int skyblue_logo_shortmessage=0x7f02011d;
        public static final int skyblue_logo_shortmessage_checked=0x7f02011e;
        public static final int skyblue_logo_sinaweibo=0x7f02011f;
        public static final int skyblue_logo_sinaweibo_checked=0x7f020120;
        public static final int skyblue_logo_sohumicroblog=0x7f020121;
        public static final int skyblue_logo_sohumicroblog_checked=0x7f020122;
        public static final int skyblue_logo_sohusuishenkan=0x7f020123;
        public static final int skyblue_logo_sohusuishenkan_checked=0x7f020124;
        public static final int skyblue_logo_tencentweibo=0x7f020125;
        public static final int skyblue_logo_tencentweibo_checked=0x7f020126;
        public static final int skyblue_logo_tumblr=0x7f020127;
        public static final int skyblue_logo_tumblr_checked=0x7f020128;
        public static final int skyblue_logo_twitter=0x7f020129;
        public static final int skyblue_logo_twitter_checked=0x7f02012a;
        public static final int skyblue_logo_vkontakte=0x7f02012b;
        public static final int skyblue_logo_vkontakte_checked=0x7f02012c;
        public static final int skyblue_logo_wechat=0x7f02012d;
        public static final int skyblue_logo_wechat_checked=0x7f02012e;
        public static final int skyblue_logo_wechatfavorite=0x7f02012f;
        public static final int skyblue_logo_wechatfavorite_checked=0x7f020130;
        public static final int skyblue_logo_wechatmoments=0x7f020131;
        public static final int skyblue_logo_wechatmoments_checked=0x7f020132;
        public static final int skyblue_logo_whatsapp=0x7f020133;
        public static final int skyblue_logo_whatsapp_checked=0x7f020134;
        public static final int skyblue_logo_yixin=0x7f020135;
        public static final int skyblue_logo_yixin_checked=0x7f020136;
        public static final int skyblue_logo_yixinmoments=0x7f020137;
        public static final int skyblue_logo_yixinmoments_checked=0x7f020138;
        public static final int skyblue_logo_youdao=0x7f020139;
        public static final int skyblue_logo_youdao_checked=0x7f02013a;
        public static final int skyblue_platform_checked=0x7f02013b;
        public static final int skyblue_platform_checked_disabled=0x7f02013c;
        public static final int skyblue_platform_list_item=0x7f02013d;
        public static final int skyblue_platform_list_item_selected=0x7f02013e;
        public static final int skyblue_platform_list_selector=0x7f02013f;
        public static final int special_shop_ad_default=0x7f020140;
        public static final int splash_addr=0x7f020141;
        public static final int splash_background=0x7f020142;
        public static final int splash_background1=0x7f020143;
        public static final int splash_background2=0x7f020144;
        public static final int splash_background3=0x7f020145;
        public static final int splash_background4=0x7f020146;
        public static final int splash_btn=0x7f020147;
        public static final int splash_dot_disable=0x7f020148;
        public static final int splash_dot_enable=0x7f020149;
        public static final int splash_logo=0x7f02014a;
        public static final int splash_pic1=0x7f02014b;
        public static final int splash_pic2=0x7f02014c;
        public static final int splash_pic2_xiaomi=0x7f02014d;
        public static final int splash_pic3=0x7f02014e;
        public static final int splash_pic4=0x7f02014f;
        public static final int splash_pic4_xiaomi=0x7f020150;
        public static final int splash_text1=0x7f020151;
        public static final int splash_text2=0x7f020152;
        public static final int splash_text3=0x7f020153;
        public static final int splash_text4=0x7f020154;
        public static final int spoof=0x7f020155;
        public static final int ssdk_auth_title_back=0x7f020156;
        public static final int ssdk_back_arr=0x7f020157;
        public static final int ssdk_logo=0x7f020158;
        public static final int ssdk_oks_ptr_ptr=0x7f020159;
        public static final int ssdk_oks_shake_to_share_back=0x7f02015a;
        public static final int ssdk_oks_yaoyiyao=0x7f02015b;
        public static final int ssdk_title_div=0x7f02015c;
        public static final int status=0x7f02015d;
        public static final int status_one=0x7f02015e;
        public static final int status_two=0x7f02015f;
        public static final int store=0x7f020160;
        public static final int switch_bg=0x7f020161;
        public static final int switch_btn=0x7f020162;
        public static final int tb_munion_icon=0x7f020163;
        public static final int tb_munion_item_selector=0x7f020164;
        public static final int team=0x7f020165;
        public static final int tiao=0x7f020166;
        public static final int tick=0x7f020167;
        public static final int time=0x7f020168;
        public static final int title_back=0x7f020169;
        public static final int title_home_page_classify_menu=0x7f02016a;
        public static final int title_home_page_logo=0x7f02016b;
        public static final int title_home_page_search=0x7f02016c;
        public static final int title_shadow=0x7f02016d;
        public static final int transparent_model=0x7f02016e;
        public static final int umeng_common_gradient_green=0x7f02016f;
        public static final int umeng_common_gradient_orange=0x7f020170;
        public static final int umeng_common_gradient_red=0x7f020171;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020172;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020173;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020174;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020175;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020176;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020177;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020178;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020179;
        public static final int umeng_update_button_cancel_bg_selector=0x7f02017a;
        public static final int umeng_update_button_cancel_bg_tap=0x7f02017b;
        public static final int umeng_update_button_check_selector=0x7f02017c;
        public static final int umeng_update_button_close_bg_selector=0x7f02017d;
        public static final int umeng_update_button_ok_bg_focused=0x7f02017e;
        public static final int umeng_update_button_ok_bg_normal=0x7f02017f;
        public static final int umeng_update_button_ok_bg_selector=0x7f020180;
        public static final int umeng_update_button_ok_bg_tap=0x7f020181;
        public static final int umeng_update_close_bg_normal=0x7f020182;
        public static final int umeng_update_close_bg_tap=0x7f020183;
        public static final int umeng_update_dialog_bg=0x7f020184;
        public static final int umeng_update_title_bg=0x7f020185;
        public static final int umeng_update_wifi_disable=0x7f020186;
        public static final int upload_material=0x7f020187;
        public static final int upload_note=0x7f020188;
        public static final int user=0x7f020189;
        public static final int user_info_eyes=0x7f02018a;
        public static final int user_info_fans=0x7f02018b;
        public static final int user_info_head=0x7f02018c;
        public static final int user_info_name=0x7f02018d;
        public static final int user_info_positioning=0x7f02018e;
        public static final int user_info_siad=0x7f02018f;
        public static final int user_info_user=0x7f020190;
        public static final int wait_delivery=0x7f020191;
        public static final int wait_evaluate=0x7f020192;
        public static final int wait_pay=0x7f020193;
        public static final int wait_take=0x7f020194;
        public static final int weibo=0x7f020195;
        public static final int weixin=0x7f020196;
    }
    public static final class layout {
        public static final int activity_add_commodity=0x7f030000;
        public static final int activity_base_effect=0x7f030001;
        public static final int activity_classify_content=0x7f030002;
        public static final int activity_design_menu=0x7f030003;
        public static final int activity_download_material=0x7f030004;
        public static final int activity_home_page=0x7f030005;
        public static final int activity_index_gallery_item=0x7f030006;
        public static final int activity_login=0x7f030007;
        public static final int activity_main_design=0x7f030008;
        public static final int activity_main_tab=0x7f030009;
        public static final int activity_manage_material=0x7f03000a;
        public static final int activity_material=0x7f03000b;
        public static final int activity_more=0x7f03000c;
        public static final int activity_my_material=0x7f03000d;
        public static final int activity_my_store=0x7f03000e;
        public static final int activity_preview=0x7f03000f;
        public static final int activity_regist=0x7f030010;
        public static final int activity_save_and_share=0x7f030011;
        public static final int activity_search=0x7f030012;
        public static final int activity_search_store=0x7f030013;
        public static final int activity_setting=0x7f030014;
        public static final int activity_shopping_cart=0x7f030015;
        public static final int activity_special_shop=0x7f030016;
        public static final int activity_special_shop_list=0x7f030017;
        public static final int activity_splash=0x7f030018;
        public static final int activity_store=0x7f030019;
        public static final int activity_upload_material=0x7f03001a;
        public static final int activity_user_info=0x7f03001b;
        public static final int activity_web_view=0x7f03001c;
        public static final int classify_content_view=0x7f03001d;
        public static final int color_board_indicator=0x7f03001e;
        public static final int contain_icon_edit_text=0x7f03001f;
        public static final int design_effect_bg_item=0x7f030020;
        public static final int design_menu_content_view=0x7f030021;
        public static final int design_menu_grid_item=0x7f030022;
        public static final int design_selected_colors_item=0x7f030023;
        public static final int download_material_adapter_item=0x7f030024;
        public static final int effect_adjust_group=0x7f030025;
        public static final int effect_listview_item=0x7f030026;
        public static final int effect_seekbar_group=0x7f030027;
        public static final int font_list_item=0x7f030028;
        public static final int glance_material=0x7f030029;
        public static final int guide=0x7f03002a;
        public static final int home_page_grid_item=0x7f03002b;
        public static final int home_page_scroll_view_header=0x7f03002c;
        public static final int horizontal_scroll_listview=0x7f03002d;
        public static final int image_indicator_layout=0x7f03002e;
        public static final int jazzy_pager_item=0x7f03002f;
        public static final int list_view_divider=0x7f030030;
        public static final int main=0x7f030031;
        public static final int menu_home_page=0x7f030032;
        public static final int menu_home_page_listview_item=0x7f030033;
        public static final int more_list_item=0x7f030034;
        public static final int my_store_activity_header=0x7f030035;
        public static final int my_store_listview_item=0x7f030036;
        public static final int navigation_bar=0x7f030037;
        public static final int navigation_bar_design=0x7f030038;
        public static final int navigation_bar_search=0x7f030039;
        public static final int navigation_bar_special_shop=0x7f03003a;
        public static final int normal_material_adapter_item=0x7f03003b;
        public static final int pay_result=0x7f03003c;
        public static final int preference=0x7f03003d;
        public static final int preference_widget_checkbox=0x7f03003e;
        public static final int pull_to_refresh_content_view=0x7f03003f;
        public static final int pull_to_refresh_content_view2=0x7f030040;
        public static final int pull_to_refresh_header_horizontal=0x7f030041;
        public static final int pull_to_refresh_header_vertical=0x7f030042;
        public static final int search_history_list_item=0x7f030043;
        public static final int search_type_bar=0x7f030044;
        public static final int selection_bar=0x7f030045;
        public static final int seting_listview_item=0x7f030046;
        public static final int share_list_item=0x7f030047;
        public static final int share_view=0x7f030048;
        public static final int skyblue_editpage=0x7f030049;
        public static final int skyblue_editpage_at_layout=0x7f03004a;
        public static final int skyblue_editpage_inc_image_layout=0x7f03004b;
        public static final int skyblue_share_actionbar=0x7f03004c;
        public static final int skyblue_share_platform_list=0x7f03004d;
        public static final int skyblue_share_platform_list_item=0x7f03004e;
        public static final int slide_menu=0x7f03004f;
        public static final int slide_tab_view_pager=0x7f030050;
        public static final int sliding_menu_listview=0x7f030051;
        public static final int slidingmenumain=0x7f030052;
        public static final int special_shop_list_item=0x7f030053;
        public static final int store_list_item=0x7f030054;
        public static final int store_scroll_view_header=0x7f030055;
        public static final int switch_button=0x7f030056;
        public static final int tb_munion_aditem=0x7f030057;
        public static final int tb_munion_adview=0x7f030058;
        public static final int umeng_common_download_notification=0x7f030059;
        public static final int umeng_update_dialog=0x7f03005a;
        public static final int user_info_activity_footer=0x7f03005b;
        public static final int what_new_four=0x7f03005c;
        public static final int what_new_one=0x7f03005d;
        public static final int what_new_three=0x7f03005e;
        public static final int what_new_two=0x7f03005f;
    }
    public static final class dimen {
        public static final int preference_icon_width=0x7f070000;
        public static final int preference_margin=0x7f070001;
        public static final int preference_widget_icon_width=0x7f070002;
        public static final int list_item_height=0x7f070003;
        public static final int activity_horizontal_margin=0x7f070004;
        public static final int activity_vertical_margin=0x7f070005;
        public static final int indicator_right_padding=0x7f070006;
        public static final int indicator_corner_radius=0x7f070007;
        public static final int indicator_internal_padding=0x7f070008;
        public static final int header_footer_left_right_padding=0x7f070009;
        public static final int header_footer_top_bottom_padding=0x7f07000a;
        public static final int slidingmenu_offset=0x7f07000b;
        public static final int shadow_width=0x7f07000c;
        public static final int shape_corners=0x7f07000d;
    }
    public static final class color {
        public static final int white=0x7f0b0000;
        public static final int gray1=0x7f0b0001;
        public static final int gray2=0x7f0b0002;
        public static final int gray3=0x7f0b0003;
        public static final int gray4=0x7f0b0004;
        public static final int gray5=0x7f0b0005;
        public static final int gray6=0x7f0b0006;
        public static final int gray7=0x7f0b0007;
        public static final int gray8=0x7f0b0008;
        public static final int black=0x7f0b0009;
        public static final int back_ground_dark=0x7f0b000a;
        public static final int back_ground_white=0x7f0b000b;
        public static final int divider=0x7f0b000c;
        public static final int text1=0x7f0b000d;
        public static final int text2=0x7f0b000e;
        public static final int text3=0x7f0b000f;
        public static final int text4=0x7f0b0010;
        public static final int text5=0x7f0b0011;
        public static final int red=0x7f0b0012;
        public static final int red_text=0x7f0b0013;
        public static final int translucence=0x7f0b0014;
        public static final int total_translucence=0x7f0b0015;
        public static final int translucence_dark1=0x7f0b0016;
        public static final int translucence_dark2=0x7f0b0017;
        public static final int home_classify=0x7f0b0018;
        public static final int home_more=0x7f0b0019;
        public static final int bounder=0x7f0b001a;
        public static final int tb_munion_item_force=0x7f0b001b;
        public static final int effect_type_text_color=0x7f0b001c;
        public static final int home_tab_text_color=0x7f0b001d;
        public static final int search_type_text_color=0x7f0b001e;
        public static final int selection_bar_text_color=0x7f0b001f;
        public static final int slide_menu_text_color=0x7f0b0020;
    }
    public static final class id {
        public static final int activity_design_window=0x7f0a0049;
        public static final int actionbarLayout=0x7f0a011a;
        public static final int ad_image=0x7f0a015d;
        public static final int atDescTextView=0x7f0a0126;
        public static final int atLayout=0x7f0a0121;
        public static final int atTextView=0x7f0a0125;
        public static final int backImageView=0x7f0a0129;
        public static final int both=0x7f0a0003;
        public static final int btn_login_btn=0x7f0a0047;
        public static final int btn_regist=0x7f0a0079;
        public static final int btn_regist_by_tel_btn=0x7f0a0048;
        public static final int btn_share_b1=0x7f0a007e;
        public static final int btn_share_b2=0x7f0a007f;
        public static final int btn_share_b3=0x7f0a0081;
        public static final int btn_user_info_logout=0x7f0a0172;
        public static final int ce_password=0x7f0a0046;
        public static final int ce_regist_password=0x7f0a0077;
        public static final int ce_regist_user_name=0x7f0a0076;
        public static final int ce_regist_ver_code=0x7f0a0078;
        public static final int ce_user_name=0x7f0a0045;
        public static final int checkbox=0x7f0a0104;
        public static final int checkedImageView=0x7f0a012e;
        public static final int classify_content_nabigation_bar=0x7f0a0039;
        public static final int classify_content_pull_refresh_scrollview=0x7f0a0105;
        public static final int classify_icon=0x7f0a00cd;
        public static final int classify_name=0x7f0a00ce;
        public static final int closeImageView=0x7f0a011e;
        public static final int contain_icon_edit_text_edit_text=0x7f0a00a5;
        public static final int contain_icon_edit_text_icon=0x7f0a00a4;
        public static final int contain_icon_edit_text_right_hint_bg=0x7f0a00a6;
        public static final int contain_icon_edit_text_right_hint_text=0x7f0a00a7;
        public static final int disabled=0x7f0a0000;
        public static final int divider=0x7f0a011f;
        public static final int dv_base_effect=0x7f0a0027;
        public static final int dv_design=0x7f0a004b;
        public static final int dv_preview=0x7f0a0073;
        public static final int et_add_comm_describe=0x7f0a0016;
        public static final int et_my_store_list_detail=0x7f0a00ef;
        public static final int et_upload_material_name=0x7f0a0091;
        public static final int fl_inner=0x7f0a0106;
        public static final int flip=0x7f0a0008;
        public static final int fullscreen=0x7f0a000f;
        public static final int gridView=0x7f0a012b;
        public static final int grid_view=0x7f0a00a9;
        public static final int gridview=0x7f0a0009;
        public static final int gv_more=0x7f0a006c;
        public static final int gv_save_share=0x7f0a0082;
        public static final int hScrollView=0x7f0a0123;
        public static final int home_page_nabigation_bar=0x7f0a0040;
        public static final int hslv_effect_font=0x7f0a0031;
        public static final int hslv_effect_item=0x7f0a002c;
        public static final int i_effect_adjust_group=0x7f0a002d;
        public static final int i_effect_seekbar_group=0x7f0a0038;
        public static final int id_index_gallery_item_image=0x7f0a0043;
        public static final int id_index_gallery_item_text=0x7f0a0044;
        public static final int iiv_indicate_view=0x7f0a00c3;
        public static final int imageRemoveBtn=0x7f0a0128;
        public static final int imageView=0x7f0a0127;
        public static final int imageView1=0x7f0a014e;
        public static final int image_view=0x7f0a00aa;
        public static final int imagesLinearLayout=0x7f0a0124;
        public static final int indicater_layout=0x7f0a00cb;
        public static final int item_text=0x7f0a010b;
        public static final int iv_add_comm_close1=0x7f0a001a;
        public static final int iv_add_comm_close2=0x7f0a001f;
        public static final int iv_add_comm_comm1=0x7f0a0019;
        public static final int iv_add_comm_comm2=0x7f0a001e;
        public static final int iv_add_comm_indicate1=0x7f0a001b;
        public static final int iv_add_comm_indicate2=0x7f0a0020;
        public static final int iv_add_comm_view1=0x7f0a0018;
        public static final int iv_add_comm_view2=0x7f0a001d;
        public static final int iv_base_effect_accept=0x7f0a0037;
        public static final int iv_base_effect_model=0x7f0a002a;
        public static final int iv_base_effect_reject=0x7f0a002e;
        public static final int iv_bottom_line=0x7f0a009f;
        public static final int iv_color_board_indicator0=0x7f0a00a1;
        public static final int iv_color_board_indicator1=0x7f0a00a2;
        public static final int iv_color_board_indicator2=0x7f0a00a3;
        public static final int iv_design_bg=0x7f0a00a8;
        public static final int iv_design_select_color=0x7f0a004f;
        public static final int iv_design_select_color_item=0x7f0a00ac;
        public static final int iv_download_material_btn=0x7f0a00ae;
        public static final int iv_download_material_content=0x7f0a00ad;
        public static final int iv_effect_color_board=0x7f0a0030;
        public static final int iv_effect_gallery_item=0x7f0a00b5;
        public static final int iv_effect_seekbar_accept=0x7f0a00b8;
        public static final int iv_effect_seekbar_reject=0x7f0a00b7;
        public static final int iv_glance_material=0x7f0a00ba;
        public static final int iv_grid_item_design_btn=0x7f0a00c2;
        public static final int iv_grid_item_img=0x7f0a00bd;
        public static final int iv_home_page_back_top=0x7f0a0042;
        public static final int iv_home_special_shop_left=0x7f0a00c7;
        public static final int iv_home_special_shop_right=0x7f0a00c8;
        public static final int iv_jazzy_pager_item=0x7f0a00cc;
        public static final int iv_more_list_icon=0x7f0a00cf;
        public static final int iv_more_list_text=0x7f0a00d0;
        public static final int iv_my_store_add_sign=0x7f0a00d4;
        public static final int iv_my_store_list_detail=0x7f0a00ee;
        public static final int iv_my_store_list_icon=0x7f0a00eb;
        public static final int iv_my_store_list_mark=0x7f0a00ed;
        public static final int iv_my_store_list_title=0x7f0a00ec;
        public static final int iv_my_store_login=0x7f0a00d9;
        public static final int iv_my_store_refund=0x7f0a00e9;
        public static final int iv_my_store_register=0x7f0a00da;
        public static final int iv_my_store_right_arrow=0x7f0a00db;
        public static final int iv_my_store_wait_delivery=0x7f0a00e0;
        public static final int iv_my_store_wait_evaluate=0x7f0a00e6;
        public static final int iv_my_store_wait_pay=0x7f0a00dd;
        public static final int iv_my_store_wait_take=0x7f0a00e3;
        public static final int iv_normal_material_content=0x7f0a00fd;
        public static final int iv_normal_material_selected=0x7f0a00fe;
        public static final int iv_share_list_icon=0x7f0a0115;
        public static final int iv_share_list_text=0x7f0a0116;
        public static final int iv_share_view_qq=0x7f0a0117;
        public static final int iv_share_view_weibo=0x7f0a0119;
        public static final int iv_share_view_weixin=0x7f0a0118;
        public static final int iv_slide_menu_dot1=0x7f0a0138;
        public static final int iv_slide_menu_dot2=0x7f0a0139;
        public static final int iv_slide_tab_bottom_line=0x7f0a0144;
        public static final int iv_slide_tab_icon1=0x7f0a013d;
        public static final int iv_special_shop_item_img=0x7f0a0148;
        public static final int iv_store_brand=0x7f0a0153;
        public static final int iv_store_collect_btn=0x7f0a0156;
        public static final int iv_store_intro1=0x7f0a0150;
        public static final int iv_store_intro2=0x7f0a0151;
        public static final int iv_store_intro3=0x7f0a0152;
        public static final int iv_switch_bg=0x7f0a0159;
        public static final int iv_switch_btn=0x7f0a015a;
        public static final int iv_upload_material_img=0x7f0a0090;
        public static final int iv_what_new_four_btn=0x7f0a0174;
        public static final int jvp_effect_bg=0x7f0a0029;
        public static final int left=0x7f0a000c;
        public static final int listView_menu=0x7f0a0146;
        public static final int ll=0x7f0a00bc;
        public static final int ll_add_comm_classify=0x7f0a0022;
        public static final int ll_adjust_type1=0x7f0a00b1;
        public static final int ll_adjust_type2=0x7f0a00b2;
        public static final int ll_adjust_type3=0x7f0a00b3;
        public static final int ll_adjust_type4=0x7f0a00b4;
        public static final int ll_base_effect_root_view=0x7f0a0024;
        public static final int ll_design_clothes_colors=0x7f0a0050;
        public static final int ll_design_home_page=0x7f0a005a;
        public static final int ll_design_menu=0x7f0a0052;
        public static final int ll_design_menu_bg=0x7f0a003b;
        public static final int ll_design_menu_edit=0x7f0a0057;
        public static final int ll_design_menu_guide=0x7f0a003d;
        public static final int ll_design_menu_image=0x7f0a0056;
        public static final int ll_design_menu_material=0x7f0a0059;
        public static final int ll_design_menu_pic=0x7f0a0055;
        public static final int ll_design_menu_root=0x7f0a003a;
        public static final int ll_design_menu_txt=0x7f0a0058;
        public static final int ll_design_pic=0x7f0a0051;
        public static final int ll_design_publish=0x7f0a005b;
        public static final int ll_design_style=0x7f0a005c;
        public static final int ll_effec_text_type=0x7f0a002f;
        public static final int ll_effect_adjust=0x7f0a00b0;
        public static final int ll_effect_operater=0x7f0a002b;
        public static final int ll_grid_item_like_btn=0x7f0a00c0;
        public static final int ll_home_page_classify=0x7f0a00c5;
        public static final int ll_home_page_more=0x7f0a00c6;
        public static final int ll_home_page_store=0x7f0a00c4;
        public static final int ll_hrzt_scroll_container=0x7f0a00c9;
        public static final int ll_main_design_guid=0x7f0a005d;
        public static final int ll_main_design_guid_start=0x7f0a005e;
        public static final int ll_main_tab_rg=0x7f0a005f;
        public static final int ll_my_store_info=0x7f0a00d3;
        public static final int ll_my_store_log_btn=0x7f0a00d8;
        public static final int ll_my_store_refund=0x7f0a00e8;
        public static final int ll_my_store_wait_delivery=0x7f0a00df;
        public static final int ll_my_store_wait_evaluate=0x7f0a00e5;
        public static final int ll_my_store_wait_pay=0x7f0a00dc;
        public static final int ll_my_store_wait_take=0x7f0a00e2;
        public static final int ll_preview_back=0x7f0a0074;
        public static final int ll_preview_buy=0x7f0a0075;
        public static final int ll_slide_tab_1=0x7f0a013b;
        public static final int ll_slide_tab_2=0x7f0a013e;
        public static final int ll_slide_tab_3=0x7f0a0140;
        public static final int ll_slide_tab_4=0x7f0a0142;
        public static final int ll_slide_tab_group=0x7f0a013a;
        public static final int ll_special_shop_item_like_btn=0x7f0a014d;
        public static final int ll_tab_1=0x7f0a0099;
        public static final int ll_tab_2=0x7f0a009b;
        public static final int ll_tab_3=0x7f0a009c;
        public static final int ll_tab_4=0x7f0a009d;
        public static final int ll_upload_material_select_type=0x7f0a0092;
        public static final int loading=0x7f0a0161;
        public static final int logoImageView=0x7f0a012c;
        public static final int lv_material=0x7f0a006a;
        public static final int lv_my_store=0x7f0a0072;
        public static final int lv_setting=0x7f0a0086;
        public static final int lv_user_info=0x7f0a0095;
        public static final int mainRelLayout=0x7f0a011b;
        public static final int main_radio_button_group=0x7f0a0060;
        public static final int main_tab_design=0x7f0a0063;
        public static final int main_tab_homepage=0x7f0a0061;
        public static final int main_tab_mystore=0x7f0a0065;
        public static final int main_tab_shoppingcart=0x7f0a0064;
        public static final int main_tab_specialshop=0x7f0a0062;
        public static final int manualOnly=0x7f0a0004;
        public static final int margin=0x7f0a000e;
        public static final int nameTextView=0x7f0a012d;
        public static final int navigation_bar_left_btn=0x7f0a007a;
        public static final int navigation_bar_left_img=0x7f0a00f1;
        public static final int navigation_bar_left_txt=0x7f0a00f2;
        public static final int navigation_bar_logo=0x7f0a00f3;
        public static final int navigation_bar_right_btn=0x7f0a007c;
        public static final int navigation_bar_right_img=0x7f0a00f7;
        public static final int navigation_bar_right_txt=0x7f0a00f5;
        public static final int navigation_bar_text=0x7f0a00f4;
        public static final int nb_add_comm=0x7f0a0015;
        public static final int nb_download_material=0x7f0a003e;
        public static final int nb_manage_material=0x7f0a0066;
        public static final int nb_my_material=0x7f0a006d;
        public static final int nb_my_store=0x7f0a0071;
        public static final int nb_search_store=0x7f0a006b;
        public static final int nb_shopping_cart_nabigation_bar=0x7f0a0087;
        public static final int nb_upload_material=0x7f0a008f;
        public static final int nb_user_info=0x7f0a0094;
        public static final int none=0x7f0a0010;
        public static final int number=0x7f0a0014;
        public static final int okImageView=0x7f0a012a;
        public static final int pb_download_material=0x7f0a00af;
        public static final int pb_navigation=0x7f0a00f6;
        public static final int phone=0x7f0a0012;
        public static final int primary=0x7f0a0100;
        public static final int progress_frame=0x7f0a015f;
        public static final int promoter_frame=0x7f0a015e;
        public static final int ptrlv_search_store=0x7f0a0085;
        public static final int ptrlv_special_shop=0x7f0a008b;
        public static final int pullDownFromTop=0x7f0a0005;
        public static final int pullFromEnd=0x7f0a0002;
        public static final int pullFromStart=0x7f0a0001;
        public static final int pullUpFromBottom=0x7f0a0006;
        public static final int pull_refresh_scrollview=0x7f0a0041;
        public static final int pull_to_refresh_image=0x7f0a0107;
        public static final int pull_to_refresh_progress=0x7f0a0108;
        public static final int pull_to_refresh_sub_text=0x7f0a010a;
        public static final int pull_to_refresh_text=0x7f0a0109;
        public static final int rb_effect_type1=0x7f0a0033;
        public static final int rb_effect_type2=0x7f0a0034;
        public static final int rb_effect_type3=0x7f0a0035;
        public static final int rb_effect_type4=0x7f0a0036;
        public static final int rb_search_commodity=0x7f0a010d;
        public static final int rb_search_store=0x7f0a010e;
        public static final int rb_selection_bar_left=0x7f0a0110;
        public static final int rb_selection_bar_mid=0x7f0a0111;
        public static final int rb_selection_bar_right=0x7f0a0112;
        public static final int rg_effec_type=0x7f0a0032;
        public static final int rg_search_type=0x7f0a010c;
        public static final int rg_selection_bar=0x7f0a010f;
        public static final int right=0x7f0a000d;
        public static final int riv_my_store_head=0x7f0a00d1;
        public static final int riv_my_store_list_img=0x7f0a00f0;
        public static final int rl_add_comm_comm_group1=0x7f0a0017;
        public static final int rl_add_comm_comm_group2=0x7f0a001c;
        public static final int rl_bg_main_pic_window=0x7f0a0028;
        public static final int rl_design_main_pic_window=0x7f0a004a;
        public static final int rl_effect_main_pic_window=0x7f0a0026;
        public static final int rl_manage_material_delete_board=0x7f0a0068;
        public static final int rl_my_material_delete_board=0x7f0a006f;
        public static final int rl_share_btn_group3=0x7f0a0080;
        public static final int rotate=0x7f0a0007;
        public static final int sb_add_comm_is_publish=0x7f0a0021;
        public static final int sb_design_front_back_switch=0x7f0a00f8;
        public static final int sb_effect_adjust=0x7f0a00b6;
        public static final int sb_special_shop_tab=0x7f0a008a;
        public static final int scrollview=0x7f0a000b;
        public static final int sdvp_classify_content=0x7f0a00a0;
        public static final int sdvp_clothes_style=0x7f0a0137;
        public static final int sdvp_slide_tab_content=0x7f0a0145;
        public static final int search_history_listview=0x7f0a0083;
        public static final int search_text=0x7f0a00fa;
        public static final int selected_view=0x7f0a0011;
        public static final int slide_block=0x7f0a0130;
        public static final int slide_btn_1=0x7f0a0132;
        public static final int slide_btn_2=0x7f0a0133;
        public static final int slide_btn_3=0x7f0a0134;
        public static final int slide_btn_4=0x7f0a0135;
        public static final int slide_btn_5=0x7f0a0136;
        public static final int slide_radio_group=0x7f0a0131;
        public static final int slideshowView=0x7f0a0158;
        public static final int slidingmenumain=0x7f0a0147;
        public static final int sm_design_menu=0x7f0a003c;
        public static final int special_shop_nabigation_bar=0x7f0a0089;
        public static final int splash_bottom_logo=0x7f0a008c;
        public static final int status_msg=0x7f0a0160;
        public static final int store_nabigation_bar=0x7f0a008d;
        public static final int store_pull_refresh_scrollview=0x7f0a008e;
        public static final int stvp_download_material=0x7f0a003f;
        public static final int stvp_manage_material=0x7f0a0067;
        public static final int stvp_my_material=0x7f0a006e;
        public static final int summary=0x7f0a0102;
        public static final int tab_linear_layout=0x7f0a0098;
        public static final int tab_relative_layout=0x7f0a012f;
        public static final int textCounterTextView=0x7f0a0122;
        public static final int textEditText=0x7f0a0120;
        public static final int textPassword=0x7f0a0013;
        public static final int text_view=0x7f0a00ab;
        public static final int title=0x7f0a0101;
        public static final int titleEditText=0x7f0a011d;
        public static final int titleLayout=0x7f0a011c;
        public static final int title_bar=0x7f0a004c;
        public static final int title_special_shop_back=0x7f0a00fb;
        public static final int title_special_shop_shop=0x7f0a00fc;
        public static final int tv_add_comm_classify_label=0x7f0a0023;
        public static final int tv_base_effect_title=0x7f0a0025;
        public static final int tv_classify_content_price_img=0x7f0a009e;
        public static final int tv_classify_content_type_text=0x7f0a009a;
        public static final int tv_design_finish=0x7f0a004d;
        public static final int tv_design_get_content=0x7f0a0054;
        public static final int tv_design_image_capture=0x7f0a0053;
        public static final int tv_design_sync=0x7f0a004e;
        public static final int tv_font_list_text=0x7f0a00b9;
        public static final int tv_grid_item_like_count=0x7f0a00c1;
        public static final int tv_grid_item_price=0x7f0a00bf;
        public static final int tv_grid_item_title=0x7f0a00be;
        public static final int tv_manage_material_delete_btn=0x7f0a0069;
        public static final int tv_my_material_delete_btn=0x7f0a0070;
        public static final int tv_my_store_attention=0x7f0a00d6;
        public static final int tv_my_store_fans=0x7f0a00d7;
        public static final int tv_my_store_phone=0x7f0a00d5;
        public static final int tv_my_store_refund_num=0x7f0a00ea;
        public static final int tv_my_store_wait_delivery_num=0x7f0a00e1;
        public static final int tv_my_store_wait_evaluate_num=0x7f0a00e7;
        public static final int tv_my_store_wait_pay_num=0x7f0a00de;
        public static final int tv_my_store_wait_take_num=0x7f0a00e4;
        public static final int tv_nb_design_right_text=0x7f0a00f9;
        public static final int tv_normal_material_txt=0x7f0a00ff;
        public static final int tv_search_clear=0x7f0a0084;
        public static final int tv_setting_label=0x7f0a0114;
        public static final int tv_setting_title=0x7f0a0113;
        public static final int tv_share_mes=0x7f0a007d;
        public static final int tv_share_title=0x7f0a007b;
        public static final int tv_slide_tab_txt1=0x7f0a013c;
        public static final int tv_slide_tab_txt2=0x7f0a013f;
        public static final int tv_slide_tab_txt3=0x7f0a0141;
        public static final int tv_slide_tab_txt4=0x7f0a0143;
        public static final int tv_special_shop_item_description=0x7f0a014a;
        public static final int tv_special_shop_item_discount=0x7f0a0149;
        public static final int tv_special_shop_item_like_count=0x7f0a014f;
        public static final int tv_special_shop_item_remain_time=0x7f0a014c;
        public static final int tv_special_shop_item_time=0x7f0a014b;
        public static final int tv_store_collection_times=0x7f0a0155;
        public static final int tv_store_introduction=0x7f0a0157;
        public static final int tv_store_name=0x7f0a0154;
        public static final int tv_switch_btn_left=0x7f0a015b;
        public static final int tv_switch_btn_right=0x7f0a015c;
        public static final int tv_upload_material_type=0x7f0a0093;
        public static final int umeng_common_icon_view=0x7f0a0162;
        public static final int umeng_common_notification=0x7f0a0166;
        public static final int umeng_common_notification_controller=0x7f0a0163;
        public static final int umeng_common_rich_notification_continue=0x7f0a0164;
        public static final int umeng_common_rich_notification_cancel=0x7f0a0165;
        public static final int umeng_common_title=0x7f0a0167;
        public static final int umeng_common_progress_text=0x7f0a0168;
        public static final int umeng_common_progress_bar=0x7f0a0169;
        public static final int umeng_update_frame=0x7f0a016a;
        public static final int umeng_update_wifi_indicator=0x7f0a016b;
        public static final int umeng_update_content=0x7f0a016d;
        public static final int umeng_update_id_close=0x7f0a016c;
        public static final int umeng_update_id_check=0x7f0a016e;
        public static final int umeng_update_id_ok=0x7f0a016f;
        public static final int umeng_update_id_cancel=0x7f0a0170;
        public static final int umeng_update_id_ignore=0x7f0a0171;
        public static final int v_my_store_my_info=0x7f0a00d2;
        public static final int view_pager=0x7f0a00ca;
        public static final int viewpager=0x7f0a00bb;
        public static final int webview=0x7f0a000a;
        public static final int webview_nabigation_bar=0x7f0a0096;
        public static final int what_new_four_pic=0x7f0a0173;
        public static final int what_new_one_pic=0x7f0a0175;
        public static final int what_new_three_pic=0x7f0a0176;
        public static final int what_new_two_pic=0x7f0a0177;
        public static final int widget_frame=0x7f0a0103;
        public static final int wv_shopping_cart_webview=0x7f0a0088;
        public static final int wv_webview_main=0x7f0a0097;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int home_tab=0x7f090002;
        public static final int shop_typ=0x7f090003;
        public static final int search_typ=0x7f090004;
        public static final int SlipFromeBottonDialogActivityThem=0x7f090005;
        public static final int SlipFromeBottomDialogAnimation=0x7f090006;
        public static final int slide_menu_typ=0x7f090007;
        public static final int design_menu_material_text=0x7f090008;
        public static final int effect_type_item_text=0x7f090009;
        public static final int my_store_title_text=0x7f09000a;
        public static final int text_effect=0x7f09000b;
    }
    public static final class string {
        public static final int app_name=0x7f080001;
        public static final int hello=0x7f080000;
        public static final int action_settings=0x7f080002;
        public static final int hello_world=0x7f080003;
        public static final int pull_to_refresh_pull_label=0x7f080004;
        public static final int pull_to_refresh_refreshing_label=0x7f080006;
        public static final int pull_to_refresh_release_label=0x7f080005;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f080007;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f080008;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080009;
        public static final int instapager_login_html=0x7f08000a;
        public static final int cancel=0x7f08000b;
        public static final int finish=0x7f08000c;
        public static final int sharing=0x7f08000d;
        public static final int share_to=0x7f08000e;
        public static final int share=0x7f08000f;
        public static final int share_completed=0x7f080011;
        public static final int share_canceled=0x7f080012;
        public static final int select_one_plat_at_least=0x7f080013;
        public static final int list_friends=0x7f080014;
        public static final int multi_share=0x7f080010;
        public static final int share_failed=0x7f080015;
        public static final int pull_to_refresh=0x7f080016;
        public static final int release_to_refresh=0x7f080017;
        public static final int refreshing=0x7f080018;
        public static final int shake2share=0x7f080019;
        public static final int select_a_friend=0x7f08001a;
        public static final int weibo_oauth_regiseter=0x7f08001b;
        public static final int website=0x7f08001c;
        public static final int weibo_upload_content=0x7f08001d;
        public static final int google_plus_client_inavailable=0x7f08001f;
        public static final int qq_client_inavailable=0x7f080020;
        public static final int pinterest_client_inavailable=0x7f080021;
        public static final int instagram_client_inavailable=0x7f080022;
        public static final int yixin_client_inavailable=0x7f080023;
        public static final int line_client_inavailable=0x7f080024;
        public static final int kakaotalk_client_inavailable=0x7f080025;
        public static final int kakaostory_client_inavailable=0x7f080026;
        public static final int whatsapp_client_inavailable=0x7f080027;
        public static final int baidutieba_client_inavailable=0x7f080028;
        public static final int laiwang_client_inavailable=0x7f080029;
        public static final int wechat_client_inavailable=0x7f08001e;
        public static final int sinaweibo=0x7f08002a;
        public static final int tencentweibo=0x7f08002b;
        public static final int qzone=0x7f08002c;
        public static final int wechat=0x7f08002d;
        public static final int wechatmoments=0x7f08002e;
        public static final int wechatfavorite=0x7f08002f;
        public static final int twitter=0x7f080031;
        public static final int facebook=0x7f080030;
        public static final int renren=0x7f080032;
        public static final int kaixin=0x7f080033;
        public static final int email=0x7f080034;
        public static final int shortmessage=0x7f080035;
        public static final int sohumicroblog=0x7f080036;
        public static final int sohusuishenkan=0x7f080037;
        public static final int neteasemicroblog=0x7f080038;
        public static final int douban=0x7f080039;
        public static final int youdao=0x7f08003a;
        public static final int evernote=0x7f08003b;
        public static final int linkedin=0x7f08003c;
        public static final int googleplus=0x7f08003d;
        public static final int qq=0x7f08003f;
        public static final int foursquare=0x7f08003e;
        public static final int pinterest=0x7f080040;
        public static final int flickr=0x7f080041;
        public static final int tumblr=0x7f080042;
        public static final int dropbox=0x7f080043;
        public static final int vkontakte=0x7f080044;
        public static final int instagram=0x7f080045;
        public static final int yixin=0x7f080046;
        public static final int yixinmoments=0x7f080047;
        public static final int mingdao=0x7f080048;
        public static final int kakaotalk=0x7f080049;
        public static final int kakaostory=0x7f08004a;
        public static final int whatsapp=0x7f08004d;
        public static final int line=0x7f08004b;
        public static final int bluetooth=0x7f08004c;
        public static final int instapaper=0x7f08004f;
        public static final int pocket=0x7f08004e;
        public static final int instapaper_email=0x7f080050;
        public static final int instapaper_pwd=0x7f080051;
        public static final int instapaper_login=0x7f080052;
        public static final int instapaper_logining=0x7f080053;
        public static final int instapager_email_or_password_incorrect=0x7f080054;
        public static final int facebookmessenger=0x7f080055;
        public static final int laiwang=0x7f080057;
        public static final int laiwangmoments=0x7f080058;
        public static final int baidutieba=0x7f080056;
        public static final int share_to_baidutieba=0x7f080059;
        public static final int share_to_qzone=0x7f08005a;
        public static final int share_to_qq=0x7f08005b;
        public static final int share_to_qzone_default=0x7f08005e;
        public static final int share_to_mingdao=0x7f08005d;
        public static final int UMAppUpdate=0x7f080095;
        public static final int UMBreak_Network=0x7f08008d;
        public static final int UMDialog_InstallAPK=0x7f080099;
        public static final int UMGprsCondition=0x7f080093;
        public static final int UMIgnore=0x7f080097;
        public static final int UMNewVersion=0x7f08008f;
        public static final int UMNotNow=0x7f080096;
        public static final int UMTargetSize=0x7f080092;
        public static final int UMToast_IsUpdating=0x7f080098;
        public static final int UMUpdateCheck=0x7f08009a;
        public static final int UMUpdateContent=0x7f080090;
        public static final int UMUpdateNow=0x7f080094;
        public static final int UMUpdateSize=0x7f080091;
        public static final int UMUpdateTitle=0x7f08008e;
        public static final int mingdao_share_content=0x7f08005c;
        public static final int title_activity_home=0x7f080060;
        public static final int title_activity_home_page=0x7f080061;
        public static final int title_activity_special_shop=0x7f080062;
        public static final int title_activity_design=0x7f080063;
        public static final int title_activity_shopping_cart=0x7f080064;
        public static final int use_login_button=0x7f08005f;
        public static final int title_activity_my_store=0x7f080065;
        public static final int title_activity_search=0x7f080066;
        public static final int title_activity_classify_content=0x7f080067;
        public static final int title_activity_store=0x7f080068;
        public static final int title_activity_login=0x7f080069;
        public static final int title_activity_regist=0x7f08006a;
        public static final int title_activity_base_effect=0x7f08006c;
        public static final int title_activity_design_menu=0x7f08006b;
        public static final int title_activity_web_view=0x7f08006d;
        public static final int title_activity_special_shop_list=0x7f08006e;
        public static final int title_activity_search_store=0x7f08006f;
        public static final int title_activity_material=0x7f080070;
        public static final int title_activity_download_material=0x7f080071;
        public static final int title_activity_my_material=0x7f080072;
        public static final int title_activity_upload_material=0x7f080073;
        public static final int title_activity_manage_material=0x7f080074;
        public static final int title_activity_add__commodity_=0x7f080078;
        public static final int title_activity_more=0x7f080079;
        public static final int title_activity_save_and_share=0x7f080077;
        public static final int title_activity_user_info=0x7f080076;
        public static final int title_activity_setting=0x7f080075;
        public static final int title_activity_preview=0x7f08007a;
        public static final int title_activity_buy_and_share=0x7f08007b;
        public static final int title_activity_modify_design=0x7f08007c;
        public static final int tb_munion_tip_download_prefix=0x7f08007d;
        public static final int umeng_common_action_info_exist=0x7f08007e;
        public static final int umeng_common_info_interrupt=0x7f08007f;
        public static final int umeng_common_action_pause=0x7f080080;
        public static final int umeng_common_action_continue=0x7f080081;
        public static final int umeng_common_action_cancel=0x7f080082;
        public static final int umeng_common_download_notification_prefix=0x7f080083;
        public static final int umeng_common_pause_notification_prefix=0x7f080084;
        public static final int umeng_common_start_download_notification=0x7f080085;
        public static final int umeng_common_start_patch_notification=0x7f080086;
        public static final int umeng_common_network_break_alert=0x7f080087;
        public static final int umeng_common_download_failed=0x7f080088;
        public static final int umeng_common_download_finish=0x7f080089;
        public static final int umeng_common_patch_finish=0x7f08008a;
        public static final int umeng_common_silent_download_finish=0x7f08008b;
        public static final int umeng_common_icon=0x7f08008c;
    }
    public static final class xml {
        public static final int test4preference=0x7f050000;
    }
    public static final class styleable {
        public static final int[] ContainIconEditText={
            0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f,
            0x7f010040, 0x7f010041
        };
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#hint}
         * attribute's value can be found in the {@link #ContainIconEditText} array.
         * @attr name com.calvenor.diystore:hint
         */
        public static final int ContainIconEditText_hint=1;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#icon}
         * attribute's value can be found in the {@link #ContainIconEditText} array.
         * @attr name com.calvenor.diystore:icon
         */
        public static final int ContainIconEditText_icon=0;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#inputType}
         * attribute's value can be found in the {@link #ContainIconEditText} array.
         * @attr name com.calvenor.diystore:inputType
         */
        public static final int ContainIconEditText_inputType=5;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#max_char}
         * attribute's value can be found in the {@link #ContainIconEditText} array.
         * @attr name com.calvenor.diystore:max_char
         */
        public static final int ContainIconEditText_max_char=2;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#right_hint}
         * attribute's value can be found in the {@link #ContainIconEditText} array.
         * @attr name com.calvenor.diystore:right_hint
         */
        public static final int ContainIconEditText_right_hint=3;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#right_hint_bg}
         * attribute's value can be found in the {@link #ContainIconEditText} array.
         * @attr name com.calvenor.diystore:right_hint_bg
         */
        public static final int ContainIconEditText_right_hint_bg=4;
        public static final int[] NavigationBar={
            0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
            0x7f010037, 0x7f010038
        };
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#left_btn}
         * attribute's value can be found in the {@link #NavigationBar} array.
         * @attr name com.calvenor.diystore:left_btn
         */
        public static final int NavigationBar_left_btn=0;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#left_txt}
         * attribute's value can be found in the {@link #NavigationBar} array.
         * @attr name com.calvenor.diystore:left_txt
         */
        public static final int NavigationBar_left_txt=1;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#logo}
         * attribute's value can be found in the {@link #NavigationBar} array.
         * @attr name com.calvenor.diystore:logo
         */
        public static final int NavigationBar_logo=2;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#right_btn}
         * attribute's value can be found in the {@link #NavigationBar} array.
         * @attr name com.calvenor.diystore:right_btn
         */
        public static final int NavigationBar_right_btn=4;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#right_txt}
         * attribute's value can be found in the {@link #NavigationBar} array.
         * @attr name com.calvenor.diystore:right_txt
         */
        public static final int NavigationBar_right_txt=5;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#text}
         * attribute's value can be found in the {@link #NavigationBar} array.
         * @attr name com.calvenor.diystore:text
         */
        public static final int NavigationBar_text=3;
        public static final int[] SelectionBar={
            0x7f010039, 0x7f01003a, 0x7f01003b
        };
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#left_selector_text}
         * attribute's value can be found in the {@link #SelectionBar} array.
         * @attr name com.calvenor.diystore:left_selector_text
         */
        public static final int SelectionBar_left_selector_text=0;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#mid_selector_text}
         * attribute's value can be found in the {@link #SelectionBar} array.
         * @attr name com.calvenor.diystore:mid_selector_text
         */
        public static final int SelectionBar_mid_selector_text=1;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#right_selector_text}
         * attribute's value can be found in the {@link #SelectionBar} array.
         * @attr name com.calvenor.diystore:right_selector_text
         */
        public static final int SelectionBar_right_selector_text=2;
        public static final int[] SwitchButton={
            0x7f010042, 0x7f010043
        };
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#left_text}
         * attribute's value can be found in the {@link #SwitchButton} array.
         * @attr name com.calvenor.diystore:left_text
         */
        public static final int SwitchButton_left_text=0;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#right_text}
         * attribute's value can be found in the {@link #SwitchButton} array.
         * @attr name com.calvenor.diystore:right_text
         */
        public static final int SwitchButton_right_text=1;
        public static final int[] SlideTabViewPager={
            0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047,
            0x7f010048
        };
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#scrollable}
         * attribute's value can be found in the {@link #SlideTabViewPager} array.
         * @attr name com.calvenor.diystore:scrollable
         */
        public static final int SlideTabViewPager_scrollable=4;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#tab1}
         * attribute's value can be found in the {@link #SlideTabViewPager} array.
         * @attr name com.calvenor.diystore:tab1
         */
        public static final int SlideTabViewPager_tab1=0;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#tab2}
         * attribute's value can be found in the {@link #SlideTabViewPager} array.
         * @attr name com.calvenor.diystore:tab2
         */
        public static final int SlideTabViewPager_tab2=1;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#tab3}
         * attribute's value can be found in the {@link #SlideTabViewPager} array.
         * @attr name com.calvenor.diystore:tab3
         */
        public static final int SlideTabViewPager_tab3=2;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#tab4}
         * attribute's value can be found in the {@link #SlideTabViewPager} array.
         * @attr name com.calvenor.diystore:tab4
         */
        public static final int SlideTabViewPager_tab4=3;
        public static final int[] SlidingMenu={
            0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
            0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
            0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
            0x7f010031, 0x7f010032
        };
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#behindOffset}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:behindOffset
         */
        public static final int SlidingMenu_behindOffset=3;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#behindScrollScale}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:behindScrollScale
         */
        public static final int SlidingMenu_behindScrollScale=5;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#behindWidth}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:behindWidth
         */
        public static final int SlidingMenu_behindWidth=4;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#fadeDegree}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:fadeDegree
         */
        public static final int SlidingMenu_fadeDegree=11;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#fadeEnabled}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:fadeEnabled
         */
        public static final int SlidingMenu_fadeEnabled=10;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#mode}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:mode
         */
        public static final int SlidingMenu_mode=0;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#selectorDrawable}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:selectorDrawable
         */
        public static final int SlidingMenu_selectorDrawable=13;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#selectorEnabled}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:selectorEnabled
         */
        public static final int SlidingMenu_selectorEnabled=12;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#shadowDrawable}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:shadowDrawable
         */
        public static final int SlidingMenu_shadowDrawable=8;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#shadowWidth}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:shadowWidth
         */
        public static final int SlidingMenu_shadowWidth=9;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#touchModeAbove}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:touchModeAbove
         */
        public static final int SlidingMenu_touchModeAbove=6;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#touchModeBehind}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:touchModeBehind
         */
        public static final int SlidingMenu_touchModeBehind=7;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#viewAbove}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:viewAbove
         */
        public static final int SlidingMenu_viewAbove=1;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#viewBehind}
         * attribute's value can be found in the {@link #SlidingMenu} array.
         * @attr name com.calvenor.diystore:viewBehind
         */
        public static final int SlidingMenu_viewBehind=2;
        /**
         * The set of attributes that describe a Preference's UI
         */
        public static final int[] Preference={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011
        };
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#alphabeticShortcut}
         * attribute's value can be found in the {@link #Preference} array.
         * @attr name com.calvenor.diystore:alphabeticShortcut
         */
        public static final int Preference_alphabeticShortcut=4;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#checkable}
         * attribute's value can be found in the {@link #Preference} array.
         * @attr name com.calvenor.diystore:checkable
         */
        public static final int Preference_checkable=6;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#defaultValue}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:defaultValue
         */
        public static final int Preference_defaultValue=14;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#dependency}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:dependency
         */
        public static final int Preference_dependency=13;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#enabled}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:enabled
         */
        public static final int Preference_enabled=1;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#key}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:key
         */
        public static final int Preference_key=9;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#numericShortcut}
         * attribute's value can be found in the {@link #Preference} array.
         * @attr name com.calvenor.diystore:numericShortcut
         */
        public static final int Preference_numericShortcut=5;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#order}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:order
         */
        public static final int Preference_order=11;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#orderingFromXml}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:orderingFromXml
         */
        public static final int Preference_orderingFromXml=8;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#persistent}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:persistent
         */
        public static final int Preference_persistent=2;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#selectable}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:selectable
         */
        public static final int Preference_selectable=7;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#shouldDisableView}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:shouldDisableView
         */
        public static final int Preference_shouldDisableView=15;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#summary}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:summary
         */
        public static final int Preference_summary=10;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#summaryOff}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:summaryOff
         */
        public static final int Preference_summaryOff=17;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#summaryOn}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:summaryOn
         */
        public static final int Preference_summaryOn=16;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#title}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:title
         */
        public static final int Preference_title=0;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#titleCondensed}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:titleCondensed
         */
        public static final int Preference_titleCondensed=3;
        /**
         * <p>This symbol is the offset where the {@link
         * com.calvenor.diystore.R.attr#widgetLayout}
         * attribute's value can be found in the {@link #Preference}
         * array.
         *
         * @attr name com.calvenor.diystore:widgetLayout
         */
        public static final int Preference_widgetLayout=12;
        public static final int[] PullToRefresh={
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
            0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021,
            0x7f010022, 0x7f010023, 0x7f010024
        };
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrAdapterViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrAdapterViewBackground
         */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrAnimationStyle}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrAnimationStyle
         */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrDrawable}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrDrawable
         */
        public static final int PullToRefresh_ptrDrawable=6;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrDrawableBottom}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrDrawableBottom
         */
        public static final int PullToRefresh_ptrDrawableBottom=18;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrDrawableEnd}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrDrawableEnd
         */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrDrawableStart}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrDrawableStart
         */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrDrawableTop}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrDrawableTop
         */
        public static final int PullToRefresh_ptrDrawableTop=17;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrHeaderBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrHeaderBackground
         */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrHeaderSubTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrHeaderSubTextColor
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrHeaderTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrHeaderTextColor
         */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrListViewExtrasEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrListViewExtrasEnabled
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrMode}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrMode
         */
        public static final int PullToRefresh_ptrMode=4;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrOverScroll}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrOverScroll
         */
        public static final int PullToRefresh_ptrOverScroll=9;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrRefreshableViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrRefreshableViewBackground
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrRotateDrawableWhilePulling}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrRotateDrawableWhilePulling
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrScrollingWhileRefreshingEnabled}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrScrollingWhileRefreshingEnabled
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrShowIndicator}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrShowIndicator
         */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /**
         * <p>This symbol is the offset where the {@link com.calvenor.diystore.R.attr#ptrSubHeaderTextAppearance}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         * @attr name com.calvenor.diystore:ptrSubHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
    };
}
