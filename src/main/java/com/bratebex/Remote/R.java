package com.bratebex.Remote;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class anim{
		public static final int anima=0x7f050000;
	}
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int appname=0x7f080002;
        public static final int appversioin=0x7f080003;
        public static final int rights=0x7f080004;
        public static final int subtitle=0x7f080005;
        public static final int title=0x7f080006;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int back_arrow=0x7f020001;
        public static final int back_arrow_n=0x7f020002;
        public static final int back_arrow_p=0x7f020003;
        public static final int back_n=0x7f020004;
        public static final int back_p=0x7f020005;
        public static final int backbtn=0x7f020006;
        public static final int backgroud=0x7f020007;
        public static final int center=0x7f020008;
        public static final int center_n=0x7f020009;
        public static final int center_p=0x7f02000a;
        public static final int checkbox=0x7f02000b;
        public static final int conn_n=0x7f02000c;
        public static final int conn_p=0x7f02000d;
        public static final int connbtn=0x7f02000e;
        public static final int dialog_bg=0x7f02000f;
        public static final int down=0x7f020010;
        public static final int down_n=0x7f020011;
        public static final int down_p=0x7f020012;
        public static final int home_n=0x7f020013;
        public static final int home_p=0x7f020014;
        public static final int homePageColor=0x7f020065;
        public static final int homebtn=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int icon_48=0x7f020018;
        public static final int key_f=0x7f020019;
        public static final int key_mode=0x7f02001a;
        public static final int key_mouse_down=0x7f02001b;
        public static final int key_t=0x7f02001c;
        public static final int keymode=0x7f02001d;
        public static final int keymodecolor=0x7f020066;
        public static final int left=0x7f02001e;
        public static final int left_n=0x7f02001f;
        public static final int left_p=0x7f020020;
        public static final int leftdown=0x7f020021;
        public static final int leftup=0x7f020022;
        public static final int line_h=0x7f020023;
        public static final int line_v=0x7f020024;
        public static final int list_select=0x7f020025;
        public static final int list_selected=0x7f020026;
        public static final int logo=0x7f020027;
        public static final int m_bottom_left=0x7f020028;
        public static final int m_bottom_right=0x7f020029;
        public static final int m_top_left=0x7f02002a;
        public static final int m_top_right=0x7f02002b;
        public static final int menu_cn=0x7f02002c;
        public static final int menu_n=0x7f02002d;
        public static final int menu_p=0x7f02002e;
        public static final int menual_cn=0x7f02002f;
        public static final int menual_cn_pad=0x7f020030;
        public static final int menual_us=0x7f020031;
        public static final int menual_us_pad=0x7f020032;
        public static final int menubtn=0x7f020033;
        public static final int mode_key=0x7f020034;
        public static final int mode_shubiao=0x7f020035;
        public static final int mouse_down=0x7f020036;
        public static final int mouse_f=0x7f020037;
        public static final int mouse_key_down=0x7f020038;
        public static final int mouse_mode=0x7f020039;
        public static final int mouse_normal=0x7f02003a;
        public static final int mouse_t=0x7f02003b;
        public static final int mouseleft=0x7f02003c;
        public static final int mouseleft_n=0x7f02003d;
        public static final int mouseleft_p=0x7f02003e;
        public static final int mousemodecolor=0x7f020067;
        public static final int mydevice=0x7f02003f;
        public static final int mydevice_normal=0x7f020040;
        public static final int mydevice_press=0x7f020041;
        public static final int ok_n=0x7f020042;
        public static final int ok_p=0x7f020043;
        public static final int point=0x7f020044;
        public static final int readme=0x7f020045;
        public static final int right=0x7f020046;
        public static final int right_n=0x7f020047;
        public static final int right_p=0x7f020048;
        public static final int rightdown=0x7f020049;
        public static final int rightup=0x7f02004a;
        public static final int search_anima=0x7f02004b;
        public static final int search_anima1=0x7f02004c;
        public static final int search_anima2=0x7f02004d;
        public static final int search_anima2b=0x7f02004e;
        public static final int search_anima_bg=0x7f02004f;
        public static final int search_background=0x7f020050;
        public static final int setting=0x7f020051;
        public static final int setting_list=0x7f020052;
        public static final int setting_n=0x7f020053;
        public static final int setting_p=0x7f020054;
        public static final int settingcolor=0x7f020068;
        public static final int shubiao=0x7f020055;
        public static final int text=0x7f020069;
        public static final int topcolor=0x7f02006a;
        public static final int up=0x7f020056;
        public static final int up_check=0x7f020057;
        public static final int up_checked=0x7f020058;
        public static final int up_n=0x7f020059;
        public static final int up_p=0x7f02005a;
        public static final int up_text=0x7f02005b;
        public static final int uptext=0x7f02006b;
        public static final int vibrator=0x7f02005c;
        public static final int vibrator_f=0x7f02005d;
        public static final int vibrator_t=0x7f02005e;
        public static final int volumn_add=0x7f02005f;
        public static final int volumn_sub=0x7f020060;
        public static final int volumnadd_n=0x7f020061;
        public static final int volumnadd_p=0x7f020062;
        public static final int volumnsub_n=0x7f020063;
        public static final int volumnsub_p=0x7f020064;
        public static final int white=0x7f02006c;
    }
    public static final class id {
        public static final int Name=0x7f090007;
        public static final int about=0x7f090027;
        public static final int aboutTitle=0x7f090002;
        public static final int appname=0x7f090004;
        public static final int appversion=0x7f090005;
        public static final int arrow=0x7f090008;
        public static final int back=0x7f090001;
        public static final int backBtn=0x7f09001a;
        public static final int buttom=0x7f090018;
        public static final int canceil=0x7f090033;
        public static final int center=0x7f09000a;
        public static final int checkbox=0x7f09002c;
        public static final int connBtn=0x7f090010;
        public static final int deviceList=0x7f090025;
        public static final int down=0x7f09000d;
        public static final int frame_container=0x7f09000e;
        public static final int homeBtn=0x7f09001b;
        public static final int image=0x7f09002d;
        public static final int imgbg=0x7f090022;
        public static final int keylayout=0x7f090016;
        public static final int keymode=0x7f09001c;
        public static final int left=0x7f09000b;
        public static final int line_h=0x7f090030;
        public static final int line_v=0x7f090031;
        public static final int logo=0x7f090003;
        public static final int menuBtn=0x7f090019;
        public static final int menual=0x7f090020;
        public static final int mouse=0x7f09001e;
        public static final int mouselayout=0x7f090017;
        public static final int mouseleft=0x7f09001f;
        public static final int mousemode=0x7f09001d;
        public static final int msg=0x7f09002f;
        public static final int nav=0x7f090015;
        public static final int progressBar=0x7f090034;
        public static final int readme=0x7f09002a;
        public static final int relativeLayout=0x7f09002e;
        public static final int right=0x7f09000c;
        public static final int rights=0x7f090006;
        public static final int roteimg1=0x7f090023;
        public static final int roteimg2=0x7f090024;
        public static final int scanBtn=0x7f090021;
        public static final int settingBtn=0x7f090011;
        public static final int text=0x7f09002b;
        public static final int title=0x7f090000;
        public static final int top=0x7f09000f;
        public static final int up=0x7f090009;
        public static final int upgrade=0x7f090032;
        public static final int upgradeBox=0x7f090028;
        public static final int vibrator=0x7f090026;
        public static final int vol=0x7f090012;
        public static final int volumn_add=0x7f090014;
        public static final int volumn_sub=0x7f090013;
        public static final int vserion_notice=0x7f090029;
    }
    public static final class layout {
        public static final int about=0x7f040000;
        public static final int devicename=0x7f040001;
        public static final int fivekey=0x7f040002;
        public static final int fivekey_pad=0x7f040003;
        public static final int home=0x7f040004;
        public static final int main=0x7f040005;
        public static final int main_pad=0x7f040006;
        public static final int mouseview=0x7f040007;
        public static final int mouseview_pad=0x7f040008;
        public static final int readme=0x7f040009;
        public static final int search_deivce=0x7f04000a;
        public static final int setting=0x7f04000b;
        public static final int textcheckbox=0x7f04000c;
        public static final int textimage=0x7f04000d;
        public static final int upgradeshowdialog=0x7f04000e;
        public static final int upgradetoast=0x7f04000f;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
        public static final int icon=0x7f030001;
        public static final int icon_48=0x7f030002;
    }
    public static final class string {
        public static final int about=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int cancel=0x7f070002;
        public static final int deviceName=0x7f070003;
        public static final int downed_complete=0x7f070004;
        public static final int download_fail=0x7f070005;
        public static final int has_downed=0x7f070006;
        public static final int menual=0x7f070007;
        public static final int notconnect=0x7f070008;
        public static final int notips=0x7f070009;
        public static final int please_try_later=0x7f07000a;
        public static final int rights=0x7f07000b;
        public static final int scandevice=0x7f07000c;
        public static final int settings=0x7f07000d;
        public static final int update=0x7f07000e;
        public static final int upggradenotice=0x7f07000f;
        public static final int upgradeContent=0x7f070010;
        public static final int upgrade_is_loading=0x7f070011;
        public static final int ver_new=0x7f070012;
        public static final int ver_newest=0x7f070013;
        public static final int version=0x7f070014;
        public static final int versioncode=0x7f070015;
        public static final int vibrator=0x7f070016;
    }
    public static final class styleable {
        public static final int[] TextCheckBox = {
            0x010100d4, 0x0101014f
        };
        public static final int TextCheckBox_android_background = 0x00000000;
        public static final int TextCheckBox_android_text = 0x00000001;
        public static final int[] TextImage = {
            0x01010119, 0x0101014f
        };
        public static final int TextImage_android_src = 0x00000000;
        public static final int TextImage_android_text = 0x00000001;
    };
    public static final class xml{
    	public static final int setting=0x7f060000;
    }
}
