package com.branoren.android;

public final class R {
    public static final class attr {
        public static final int interval=0x7f010001;
        public static final int keywords=0x7f010000;
        public static final int type=0x7f010002;
    }
    public static final class color {
        public static final int black=0x7f040002;
        public static final int red=0x7f040000;
        public static final int white=0x7f040001;
    }
    public static final class drawable {
        public static final int email=0x7f020000;
        public static final int exit=0x7f020001;
        public static final int help=0x7f020002;
        public static final int hot=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int menu_exit=0x7f020006;
        public static final int menu_view_all=0x7f020007;
        public static final int more=0x7f020008;
        public static final int point=0x7f020009;
        public static final int search=0x7f02000a;
        public static final int search_icon=0x7f02000b;
        public static final int sort=0x7f02000c;
        public static final int trainm=0x7f02000d;
        public static final int wuma=0x7f02000e;
        public static final int youma=0x7f02000f;
    }
    public static final class id {
        public static final int LinearLayout=0x7f050001;
        public static final int ScrollView=0x7f050000;
        public static final int ad_space=0x7f05001f;
        public static final int ad_space2=0x7f050023;
        public static final int cancel=0x7f050022;
        public static final int container1=0x7f05000c;
        public static final int container2=0x7f05000d;
        public static final int detailAdView=0x7f050003;
        public static final int exit=0x7f050021;
        public static final int expdList=0x7f050006;
        public static final int flag_icon=0x7f050013;
        public static final int gallery=0x7f050012;
        public static final int group_a=0x7f050017;
        public static final int group_b=0x7f050019;
        public static final int group_c=0x7f05001b;
        public static final int group_details=0x7f05001d;
        public static final int head_img=0x7f050002;
        public static final int img_youma_wuma=0x7f050016;
        public static final int item_b=0x7f05001a;
        public static final int item_c=0x7f05001c;
        public static final int menu_email=0x7f050018;
        public static final int menu_show_photos=0x7f05001e;
        public static final int myRadioGroup=0x7f050020;
        public static final int searchList=0x7f05000b;
        public static final int sortLayout=0x7f05000e;
        public static final int support=0x7f050024;
        public static final int switcher=0x7f050011;
        public static final int text_show_scroll=0x7f050025;
        public static final int txtAbout=0x7f050008;
        public static final int txtCnName=0x7f050014;
        public static final int txtEnName=0x7f050015;
        public static final int txtIntro=0x7f050004;
        public static final int txtSearch=0x7f05000a;
        public static final int txtSearchCnName=0x7f05000f;
        public static final int txtSearchEnName=0x7f050010;
        public static final int widget_layout_about=0x7f050007;
        public static final int widget_layout_search=0x7f050009;
        public static final int widget_layout_sort=0x7f050005;
    }
    public static final class layout {
        public static final int details=0x7f030000;
        public static final int exit=0x7f030001;
        public static final int main=0x7f030002;
        public static final int sort_list_layout=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int menu_cancel=0x7f060003;
        public static final int menu_confirm=0x7f060006;
        public static final int menu_exit=0x7f060002;
        public static final int menu_exit_confirm=0x7f060001;
        public static final int menu_yes=0x7f060007;
        public static final int more=0x7f060005;
        public static final int need_points=0x7f06000b;
        public static final int no_file=0x7f06000d;
        public static final int now_points=0x7f06000a;
        public static final int spend_points=0x7f060008;
        public static final int spend_points_confirm=0x7f060009;
        public static final int support=0x7f060004;
        public static final int thanks=0x7f06000c;
    }
    public static final class styleable {
        public static final int[] com_dianru_sdk_AdSpace={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int com_dianru_sdk_AdSpace_interval=1;
        public static final int com_dianru_sdk_AdSpace_keywords=0;
        public static final int com_dianru_sdk_AdSpace_type=2;
    }
}
