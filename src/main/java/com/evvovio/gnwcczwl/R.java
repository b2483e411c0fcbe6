package com.evvovio.gnwcczwl;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int Black=0x7f040002;
        public static final int Blue=0x7f040001;
        public static final int White=0x7f040000;
    }
    public static final class drawable {
        public static final int address=0x7f020000;
        public static final int arraws=0x7f020001;
        public static final int bottom=0x7f020002;
        public static final int chacha=0x7f020003;
        public static final int common_off_on_checkbox_isoff=0x7f020004;
        public static final int common_off_on_checkbox_isopen=0x7f020005;
        public static final int common_off_on_status_checkbox=0x7f020006;
        public static final int contactus=0x7f020007;
        public static final int default_evvovio=0x7f020008;
        public static final int dialog_warn_icon=0x7f020009;
        public static final int esq=0x7f02000a;
        public static final int fax=0x7f02000b;
        public static final int floor=0x7f02000c;
        public static final int frame=0x7f02000d;
        public static final int home=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int left=0x7f020010;
        public static final int map=0x7f020011;
        public static final int middle=0x7f020012;
        public static final int mobile=0x7f020013;
        public static final int more=0x7f020014;
        public static final int refresh=0x7f020015;
        public static final int right=0x7f020016;
        public static final int service=0x7f020017;
        public static final int evvovio=0x7f020018;
        public static final int tel=0x7f020019;
        public static final int top=0x7f02001a;
        public static final int xuxian=0x7f02001b;
    }
    public static final class id {
        public static final int about=0x7f080000;
        public static final int aboutus_title=0x7f080001;
        public static final int aboutus_title_text=0x7f080002;
        public static final int about_text=0x7f080003;
        public static final int app=0x7f080004;
        public static final int app_list=0x7f080007;
        public static final int app_progress=0x7f080008;
        public static final int app_title=0x7f080005;
        public static final int app_title_text=0x7f080006;
        public static final int applist_des=0x7f08007f;
        public static final int applist_download=0x7f080080;
        public static final int applist_img=0x7f08007d;
        public static final int applist_name=0x7f08007e;
        public static final int bmapsView=0x7f08005e;
        public static final int contactus_adress=0x7f08002b;
        public static final int contactus_adress_num=0x7f080030;
        public static final int contactus_arraws1=0x7f080011;
        public static final int contactus_arraws2=0x7f080017;
        public static final int contactus_arraws3=0x7f08001d;
        public static final int contactus_arraws4=0x7f080023;
        public static final int contactus_arraws5=0x7f080029;
        public static final int contactus_arraws6=0x7f08002f;
        public static final int contactus_background=0x7f080009;
        public static final int contactus_esq=0x7f080019;
        public static final int contactus_esq_num=0x7f08001e;
        public static final int contactus_fax=0x7f08001f;
        public static final int contactus_fax_num=0x7f080024;
        public static final int contactus_img1=0x7f08000f;
        public static final int contactus_img2=0x7f080015;
        public static final int contactus_img3=0x7f08001b;
        public static final int contactus_img4=0x7f080021;
        public static final int contactus_img5=0x7f080027;
        public static final int contactus_img6=0x7f08002d;
        public static final int contactus_man=0x7f080025;
        public static final int contactus_man_num=0x7f08002a;
        public static final int contactus_mobile=0x7f080013;
        public static final int contactus_mobile_num=0x7f080018;
        public static final int contactus_name=0x7f08000c;
        public static final int contactus_progress=0x7f080035;
        public static final int contactus_tel=0x7f08000d;
        public static final int contactus_tel_num=0x7f080012;
        public static final int contactus_web=0x7f080033;
        public static final int contact_title=0x7f08000a;
        public static final int contact_title_text=0x7f08000b;
        public static final int down_progress=0x7f080031;
        public static final int download_web=0x7f080032;
        public static final int gallery_flow=0x7f080048;
        public static final int homepage_title=0x7f080045;
        public static final int homepage_title_text=0x7f080046;
        public static final int home_img=0x7f080047;
        public static final int host_content=0x7f080049;
        public static final int host_group=0x7f08004a;
        public static final int host_group1=0x7f08004b;
        public static final int host_group2=0x7f080034;
        public static final int loading=0x7f08005b;
        public static final int map_title=0x7f08005c;
        public static final int map_title_text=0x7f08005d;
        public static final int menu_settings=0x7f080083;
        public static final int more_about=0x7f080067;
        public static final int more_animation=0x7f080077;
        public static final int more_app=0x7f08006b;
        public static final int more_arraws1=0x7f080065;
        public static final int more_arraws2=0x7f080076;
        public static final int more_arraws3=0x7f08006a;
        public static final int more_arraws4=0x7f08006e;
        public static final int more_background=0x7f08005f;
        public static final int more_lay1=0x7f080063;
        public static final int more_lay3=0x7f080068;
        public static final int more_lay4=0x7f08006c;
        public static final int more_lay5=0x7f080070;
        public static final int more_lay6=0x7f080074;
        public static final int more_lay7=0x7f080078;
        public static final int more_notification=0x7f080073;
        public static final int more_pushset=0x7f080072;
        public static final int more_set=0x7f08006f;
        public static final int more_title=0x7f080060;
        public static final int more_title_text=0x7f080061;
        public static final int more_ver=0x7f080062;
        public static final int more_ver_num=0x7f080066;
        public static final int navigation_img1=0x7f08004d;
        public static final int navigation_img2=0x7f080050;
        public static final int navigation_img3=0x7f080053;
        public static final int navigation_img4=0x7f080056;
        public static final int navigation_img5=0x7f080059;
        public static final int navigation_lay1=0x7f08004c;
        public static final int navigation_lay2=0x7f08004f;
        public static final int navigation_lay3=0x7f080052;
        public static final int navigation_lay4=0x7f080055;
        public static final int navigation_lay5=0x7f080058;
        public static final int navigation_tv1=0x7f08004e;
        public static final int navigation_tv2=0x7f080051;
        public static final int navigation_tv3=0x7f080054;
        public static final int navigation_tv4=0x7f080057;
        public static final int navigation_tv5=0x7f08005a;
        public static final int notification_btn_delete=0x7f080082;
        public static final int notification_list=0x7f08007c;
        public static final int notification_msg=0x7f080081;
        public static final int notification_title=0x7f08007a;
        public static final int notification_title_text=0x7f08007b;
        public static final int rlay1=0x7f08000e;
        public static final int rlay2=0x7f080014;
        public static final int rlay3=0x7f08001a;
        public static final int rlay4=0x7f080020;
        public static final int rlay5=0x7f080026;
        public static final int rlay6=0x7f08002c;
        public static final int text1=0x7f080010;
        public static final int text2=0x7f080016;
        public static final int text3=0x7f08001c;
        public static final int text4=0x7f080022;
        public static final int text5=0x7f080028;
        public static final int text6=0x7f08002e;
        public static final int tv1=0x7f080064;
        public static final int tv3=0x7f080069;
        public static final int tv4=0x7f08006d;
        public static final int tv5=0x7f080071;
        public static final int tv6=0x7f080075;
        public static final int tv7=0x7f080079;
        public static final int web_img1=0x7f080037;
        public static final int web_img2=0x7f08003a;
        public static final int web_img3=0x7f08003d;
        public static final int web_img4=0x7f080040;
        public static final int web_img5=0x7f080043;
        public static final int web_lay1=0x7f080036;
        public static final int web_lay2=0x7f080039;
        public static final int web_lay3=0x7f08003c;
        public static final int web_lay4=0x7f08003f;
        public static final int web_lay5=0x7f080042;
        public static final int web_tv1=0x7f080038;
        public static final int web_tv2=0x7f08003b;
        public static final int web_tv3=0x7f08003e;
        public static final int web_tv4=0x7f080041;
        public static final int web_tv5=0x7f080044;
    }
    public static final class layout {
        public static final int activity_aboutus=0x7f030000;
        public static final int activity_app=0x7f030001;
        public static final int activity_contactus=0x7f030002;
        public static final int activity_download=0x7f030003;
        public static final int activity_floor=0x7f030004;
        public static final int activity_homepage=0x7f030005;
        public static final int activity_host=0x7f030006;
        public static final int activity_main=0x7f030007;
        public static final int activity_map=0x7f030008;
        public static final int activity_more=0x7f030009;
        public static final int activity_notification=0x7f03000a;
        public static final int activity_web=0x7f03000b;
        public static final int applist_adapter=0x7f03000c;
        public static final int notification_adapter=0x7f03000d;
    }
    public static final class menu {
        public static final int activity_main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int menu_settings=0x7f050001;
        public static final int exit_app=0x7f050002;
        public static final int copy_right=0x7f050003;
        public static final int app_version=0x7f050004;
        public static final int confirm_delete=0x7f050005;
        public static final int close_notification=0x7f050006;
        public static final int open_notification=0x7f050007;
        public static final int data_empty=0x7f050008;
        public static final int call_phone=0x7f050009;
        public static final int dialog_setup=0x7f05000a;
        public static final int dialog_network_unconnected_title=0x7f05000b;
        public static final int dialog_network_unconnected_msg=0x7f05000c;
        public static final int net_error=0x7f05000d;
        public static final int found_newapp_update=0x7f05000e;
        public static final int the_newest_downloading=0x7f05000f;
        public static final int is_the_newest=0x7f050010;
        public static final int isloading=0x7f050011;
        public static final int file_path=0x7f050012;
        public static final int company_code=0x7f050013;
        //国网HTTP
        public static final int gnw_url=0x7f050014;
        //介绍说明
        public static final int introduction=0x7f050015;
    }
    public static final class style {
        /** 
        Base application theme, dependent on API level. This theme is replaced
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
    
            Theme customizations available in newer API levels can go in
            res/values-vXX/styles.xml, while customizations related to
            backward-compatibility can go here.
        

        Application theme. 
 API 11 theme customizations can go here. 
 API 14 theme customizations can go here.
    */
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
