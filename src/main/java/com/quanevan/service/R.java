package com.quanevan.service;

public final class R {
    public static final class attr {
        public static final int behindOffset=0x7f0100a5;
        public static final int behindScrollScale=0x7f0100a7;
        public static final int behindWidth=0x7f0100a6;
        public static final int fadeDegree=0x7f0100ad;
        public static final int fadeEnabled=0x7f0100ac;
        public static final int mode=0x7f0100a2;
        public static final int selectorDrawable=0x7f0100af;
        public static final int selectorEnabled=0x7f0100ae;
        public static final int shadowDrawable=0x7f0100aa;
        public static final int shadowWidth=0x7f0100ab;
        public static final int touchModeAbove=0x7f0100a8;
        public static final int touchModeBehind=0x7f0100a9;
        public static final int viewAbove=0x7f0100a3;
        public static final int viewBehind=0x7f0100a4;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020135;
    }
    public static final class dimen {
        public static final int popmenu_item_height=0x7f0a0065;
        public static final int popmenu_item_textSize=0x7f0a0066;
        public static final int popmenu_width=0x7f0a0067;
        public static final int popmenu_yoff=0x7f0a0068;
    }
    public static final class id {
        public static final int fullscreen=0x7f0f004a;
        public static final int icon=0x7f0f0053;
        public static final int left=0x7f0f0048;
        public static final int list_popup=0x7f0f03ec;
        public static final int margin=0x7f0f001b;
        public static final int name=0x7f0f0093;
        public static final int right=0x7f0f0049;
        public static final int selected_view=0x7f0f000c;
        public static final int slidingmenumain=0x7f0f0463;
    }
    public static final class layout {
        public static final int list_popup=0x7f0400f1;
        public static final int popup_item=0x7f040101;
        public static final int slidingmenu_main=0x7f04012f;
    }
    public static final class styleable {
        public static final int[] SlidingMenu = { 0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af };
        public static final int SlidingMenu_behindOffset=3;
        public static final int SlidingMenu_behindScrollScale=5;
        public static final int SlidingMenu_behindWidth=4;
        public static final int SlidingMenu_fadeDegree=11;
        public static final int SlidingMenu_fadeEnabled=10;
        public static final int SlidingMenu_mode=0;
        public static final int SlidingMenu_selectorDrawable=13;
        public static final int SlidingMenu_selectorEnabled=12;
        public static final int SlidingMenu_shadowDrawable=8;
        public static final int SlidingMenu_shadowWidth=9;
        public static final int SlidingMenu_touchModeAbove=6;
        public static final int SlidingMenu_touchModeBehind=7;
        public static final int SlidingMenu_viewAbove=1;
        public static final int SlidingMenu_viewBehind=2;
    };
}
