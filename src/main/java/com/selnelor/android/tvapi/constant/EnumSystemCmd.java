/*
 * Defines integer codes for service, customer, system, picture, audio, channel, factory,
 * PC-setting, source, 3D, HDMITX and CEC operations as public static final int constants, with no
 * methods or state. Each numbered category owns a block marked by its top hex digit (picture
 * 0x1xxx, audio 0x2xxx, and so on up to HDMITX at 0xAxxx). Service and customer codes share
 * 0x00xx, and one extra base sits at 0xF100. In most blocks the listed codes start at 0xN000 and a
 * customer base sits 0x800 higher. Apart from two picture and two factory codes, every code here
 * lies below its category's customer base. Related set and get codes are usually adjacent, but
 * which of the two comes first changes from group to group.
 */
package com.selnelor.android.tvapi.constant;

/**
 * Declared abstract and given nothing but constants, so it cannot be created with new and only
 * holds static codes. Every field is a compile-time constant, so javac copies the value into each
 * class that references it, and a changed number here reaches callers only after they are
 * recompiled. The same property lets these ints serve directly as case labels in a switch.
 */
public abstract class EnumSystemCmd
{

    /** @category SERVICE */
    public static final int CMD_SERVICE_INIT = 0x0000;
    /**
     * Deinit is init plus one, and the customer pair below repeats this layout at 0x0010 and
     * 0x0011.
     */
    public static final int CMD_SERVICE_DEINIT = 0x0001;



    /** @category CUSTOMER */
    public static final int CMD_CUSTOMER_INIT = 0x0010;
    public static final int CMD_CUSTOMER_DEINIT = 0x0011;


    /** @category SYSTEM */
    public static final int CMD_SYSTEM_CUSTOMER_BASE = 0x8800;
    /**
     * System codes run without a gap from 0x8000 to 0x8028, 41 values, though they are not
     * declared in numeric order. From 0x8000 upward these ints exceed the signed 16-bit range, so
     * narrowing one to a short makes it negative; for example, (short) 0x8003 is -32765.
     */
    public static final int CMD_SYSTEM_RESTOREDEFAULT = 0x8000;
    public static final int CMD_SYSTEM_SETSCREENBLUE = 0x8001;
    public static final int CMD_SYSTEM_GETSCREENBLUE = 0x8002;
    public static final int CMD_SYSTEM_SHUTDOWN = 0x8003;
    public static final int CMD_SYSTEM_SUSPEND = 0x8004;
    public static final int CMD_SYSTEM_RESUME = 0x8005;
    public static final int CMD_SYSTEM_SETPOWERONPANEL = 0x8006;
    public static final int CMD_SYSTEM_GETPOWERONPANEL = 0x8007;
    public static final int CMD_SYSTEM_SETLSADCKEY = 0x8008;
    public static final int CMD_SYSTEM_GETLSADCKEY = 0x8009;
    public static final int CMD_SYSTEM_SETPANELFIXOUTRATE = 0x800b;
    public static final int CMD_SYSTEM_SETRESUMETIMER = 0x800c;
    public static final int CMD_SYSTEM_SETHDMIEDIDTYPE = 0x800d;
    public static final int CMD_SYSTEM_GETHDMIEDIDTYPE = 0x800e;
    /**
     * Declared after 0x800e but numbered 0x800a, it fills the slot between GETLSADCKEY 0x8009 and
     * SETPANELFIXOUTRATE 0x800b. The value identifies the code, not its position in the file.
     */
    public static final int CMD_SYSTEM_GETBOOTVERSION = 0x800a;
    /**
     * The country pair uses 0x800f then 0x8010 and so crosses a hex digit boundary. The two codes
     * of a pair therefore cannot be assumed to differ only in the lowest bit.
     */
    public static final int CMD_SYSTEM_SETCOUNTRY = 0x800f;
    public static final int CMD_SYSTEM_GETCOUNTRY = 0x8010;
    public static final int CMD_SYSTEM_GETWAKEUP = 0x8011;
    public static final int CMD_SYSTEM_GETCURRENTLOCK = 0x8012;
    /**
     * The lock codes from 0x8013 to 0x801c keep set-then-get order, with each get one above its
     * set, for example SETLOCKPARENT 0x8019 and GETLOCKPARENT 0x801a.
     */
    public static final int CMD_SYSTEM_SETLOCKENABLE = 0x8013;
    public static final int CMD_SYSTEM_GETLOCKENABLE = 0x8014;
    public static final int CMD_SYSTEM_SETLOCKPWD = 0x8015;
    public static final int CMD_SYSTEM_GETLOCKPWD = 0x8016;
    public static final int CMD_SYSTEM_SETLOCKSRCENABLE = 0x8017;
    public static final int CMD_SYSTEM_GETLOCKSRCENABLE = 0x8018;
    public static final int CMD_SYSTEM_SETLOCKPARENT = 0x8019;
    public static final int CMD_SYSTEM_GETLOCKPARENT = 0x801a;
    public static final int CMD_SYSTEM_SETLOCKPARENTUNRATING = 0x801b;
    public static final int CMD_SYSTEM_GETLOCKPARENTUNRATING = 0x801c;
    public static final int CMD_SYSTEM_RESTOREPIC = 0x801d;
    public static final int CMD_SYSTEM_RESTOREAUD = 0x801e;
    /**
     * Declared before RESTORESYS and before its own set code, yet numbered 0x8021, one above
     * SETEEPROMDATA 0x8020. The three restore codes hold 0x801d to 0x801f just before that pair.
     */
    public static final int CMD_SYSTEM_GETEEPROMDATA = 0x8021;
    public static final int CMD_SYSTEM_RESTORESYS = 0x801f;
    public static final int CMD_SYSTEM_SETEEPROMDATA = 0x8020;
    public static final int CMD_SYSTEM_SETAPSTANDBY = 0x8022;
    public static final int CMD_SYSTEM_GETAPSTANDBY = 0x8023;
    public static final int CMD_SYSTEM_SETPRINTLEVEL = 0x8024;
    public static final int CMD_SYSTEM_GETCHIPCAP   = 0x8025;
    /**
     * Here the order flips: the get code 0x8026 comes before the set code 0x8027, while most
     * system pairs put the set first. A get code cannot always be computed as its set code plus
     * one.
     */
    public static final int CMD_SYSTEM_GETWAKEUPENABLE = 0x8026;
    public static final int CMD_SYSTEM_SETWAKEUPENABLE = 0x8027;
    /**
     * The last system code sits at 0x8028, so 0x8029 up to 0x87ff is unassigned in this class.
     */
    public static final int CMD_SYSTEM_SETNOSIGNALSUSPEND = 0x8028;


    /** @category PICTURE */
    public static final int CMD_PICTURE_CUSTOMER_BASE = 0x1800;
    /**
     * From 0x1000 to 0x1035 each picture setting uses an even set code and the next odd code for
     * its get, for example SETBRIGHTNESS 0x1002 and GETBRIGHTNESS 0x1003. Within each pair the get
     * is declared first, so reading the file top to bottom does not give ascending values.
     */
    public static final int CMD_PICTURE_GETPICTUREMODE = 0x1001;
    public static final int CMD_PICTURE_SETPICTUREMODE = 0x1000;
    public static final int CMD_PICTURE_GETBRIGHTNESS = 0x1003;
    public static final int CMD_PICTURE_SETBRIGHTNESS = 0x1002;
    public static final int CMD_PICTURE_GETCONTRAST = 0x1005;
    public static final int CMD_PICTURE_SETCONTRAST = 0x1004;
    public static final int CMD_PICTURE_GETSATURATION = 0x1007;
    public static final int CMD_PICTURE_SETSATURATION = 0x1006;
    public static final int CMD_PICTURE_GETSHARPNESS = 0x1009;
    public static final int CMD_PICTURE_SETSHARPNESS = 0x1008;
    public static final int CMD_PICTURE_GETHUE = 0x100b;
    public static final int CMD_PICTURE_SETHUE = 0x100a;
    public static final int CMD_PICTURE_GETBACKLIGHT = 0x100d;
    public static final int CMD_PICTURE_SETBACKLIGHT = 0x100c;
    public static final int CMD_PICTURE_GETBACKLIGHTENABLE = 0x100f;
    public static final int CMD_PICTURE_SETBACKLIGHTENABLE = 0x100e;
    public static final int CMD_PICTURE_GETCOLORTEMP = 0x1011;
    public static final int CMD_PICTURE_SETCOLORTEMP = 0x1010;
    public static final int CMD_PICTURE_GETCOLORTEMPDATA = 0x1013;
    public static final int CMD_PICTURE_SETCOLORTEMPDATA = 0x1012;
    public static final int CMD_PICTURE_GETCOLORSYSTEM = 0x1015;
    public static final int CMD_PICTURE_SETCOLORSYSTEM = 0x1014;
    public static final int CMD_PICTURE_GETCOLORGAIN = 0x1017;
    public static final int CMD_PICTURE_SETCOLORGAIN = 0x1016;
    public static final int CMD_PICTURE_GETFILMMODE = 0x1019;
    public static final int CMD_PICTURE_SETFILMMODE = 0x1018;
    public static final int CMD_PICTURE_GETDEBLOCKING = 0x101b;
    public static final int CMD_PICTURE_SETDEBLOCKING = 0x101a;
    public static final int CMD_PICTURE_GETDERINGING = 0x101d;
    public static final int CMD_PICTURE_SETDERINGING = 0x101c;
    public static final int CMD_PICTURE_GETFLESHTONE = 0x101f;
    public static final int CMD_PICTURE_SETFLESHTONE = 0x101e;
    public static final int CMD_PICTURE_GETNR = 0x1021;
    public static final int CMD_PICTURE_SETNR = 0x1020;
    /**
     * The noise-reduction pair ends at 0x1021 and this pair resumes at 0x1024, so 0x1022 and
     * 0x1023 are not assigned to any code in this class.
     */
    public static final int CMD_PICTURE_GETMEMCLEVEL = 0x1025;
    public static final int CMD_PICTURE_SETMEMCLEVEL = 0x1024;
    public static final int CMD_PICTURE_GETDCIENABLE = 0x1027;
    public static final int CMD_PICTURE_SETDCIENABLE = 0x1026;
    public static final int CMD_PICTURE_GETDYNAMICBLENABLE = 0x1029;
    public static final int CMD_PICTURE_SETDYNAMICBLENABLE = 0x1028;
    public static final int CMD_PICTURE_GETBLEXTENDENABLE = 0x102b;
    public static final int CMD_PICTURE_SETBLEXTENDENABLE = 0x102a;
    public static final int CMD_PICTURE_GETDEMOMODE = 0x102d;
    public static final int CMD_PICTURE_SETDEMOMODE = 0x102c;
    public static final int CMD_PICTURE_GETOVERSCANENABLE = 0x102f;
    public static final int CMD_PICTURE_SETOVERSCANENABLE = 0x102e;
    public static final int CMD_PICTURE_GETGAMEMODEENABLE = 0x1031;
    public static final int CMD_PICTURE_SETGAMEMODEENABLE = 0x1030;
    public static final int CMD_PICTURE_GETPCMODE = 0x1033;
    public static final int CMD_PICTURE_SETPCMODE = 0x1032;
    public static final int CMD_PICTURE_GETASPECT = 0x1035;
    public static final int CMD_PICTURE_SETASPECT = 0x1034;
    /**
     * 0x1036 stands alone, and this shifts the parity: from 0x1037 on, set codes are odd and the
     * get is set plus one, as with SETFREEZE 0x1037 and GETFREEZE 0x1038.
     */
    public static final int CMD_PICTURE_GETAVAILASPECT = 0x1036;
    public static final int CMD_PICTURE_GETFREEZE = 0x1038;
    public static final int CMD_PICTURE_SETFREEZE = 0x1037;
    public static final int CMD_PICTURE_GETHDMICOLORRANGE = 0x103a;
    public static final int CMD_PICTURE_SETHDMICOLORRANGE = 0x1039;
    /**
     * The read-only picture queries occupy 0x103b to 0x103e, and 0x103c is declared before 0x103b.
     */
    public static final int CMD_PICTURE_GETBRIGHTNESSHISTOGRAM = 0x103c;
    public static final int CMD_PICTURE_GETLSADCCHANNELVALUE = 0x103b;
    public static final int CMD_PICTURE_GETPIXNUMDISTR = 0x103d;
    public static final int CMD_PICTURE_GETAVRBRIGHTNESS = 0x103e;
    public static final int CMD_PICTURE_GETMATRIXBACKLIGHT = 0x1040;
    public static final int CMD_PICTURE_SETMATRIXBACKLIGHT = 0x103f;
    public static final int CMD_PICTURE_GETSRLEVEL = 0x1042;
    public static final int CMD_PICTURE_SETSRLEVEL = 0x1041;
    public static final int CMD_PICTURE_GETSCOPE = 0x1044;
    public static final int CMD_PICTURE_SETSCOPE = 0x1043;
    public static final int CMD_PICTURE_GETHDRFIXMODE = 0x1046;
    public static final int CMD_PICTURE_SETHDRFIXMODE = 0x1045;
    /**
     * 0x1047 and 0x1048 stand alone between the HDR fix-mode pair ending at 0x1046 and the HDR
     * enable pair at 0x1049 and 0x104a.
     */
    public static final int CMD_PICTURE_GETHDRINFO = 0x1047;
    public static final int CMD_PICTURE_GETHDRTYPE = 0x1048;
    public static final int CMD_PICTURE_GETHDRENABLE = 0x104a;
    public static final int CMD_PICTURE_SETHDRENABLE = 0x1049;
    public static final int CMD_PICTURE_SETCAPTUREEN = 0x104b;
    public static final int CMD_PICTURE_SETCAPTURE = 0x104c;
    public static final int CMD_PICTURE_SETPIXELPICTURE = 0x104d;
    /**
     * The PQ-module pair puts its set on an even value, 0x104e, then its get at 0x104f, unlike the
     * odd set codes just above it.
     */
    public static final int CMD_PICTURE_SETPQMODULE = 0x104e;
    public static final int CMD_PICTURE_GETPQMODULE = 0x104f;
    public static final int CMD_PICTURE_GETREALCLRSYS = 0x1050;
    /**
     * The dimming codes break numeric order: the info query 0x1051 is declared after the set and
     * get at 0x1052 and 0x1053. Local dimming continues from 0x1054 to 0x1058, with sets on even
     * and gets on odd values.
     */
    public static final int CMD_PICTURE_SETDIMSTRENGTHLEVEL = 0x1052;
    public static final int CMD_PICTURE_GETDIMSTRENGTHLEVEL = 0x1053;
    public static final int CMD_PICTURE_GETDIMSTRENGTHINFO = 0x1051;
    public static final int CMD_PICTURE_SETLOCALDIMMINGENABLE = 0x1054;
    public static final int CMD_PICTURE_GETLOCALDIMMINGENABLE = 0x1055;
    public static final int CMD_PICTURE_SETLOCALDIMMINGDEMOMODE = 0x1056;
    public static final int CMD_PICTURE_GETLOCALDIMMINGDEMOMODE = 0x1057;
    public static final int CMD_PICTURE_GETLOCALDIMMINGDATA = 0x1058;
    /**
     * Numbered 0x1060 while its neighbours here run from 0x1059 to 0x105e. Values 0x105f and
     * 0x1061 to 0x1069 are assigned in the block after the custom-gamma pair.
     */
    public static final int CMD_PICTURE_SETDISPLAYOFFSET = 0x1060;
    public static final int CMD_PICTURE_GETPIXELRGBINFO = 0x105a;
    public static final int CMD_PICTURE_SETINPUTCSCTYPE = 0x1059;
    public static final int CMD_PICTURE_SETMEMCDELAY = 0x105b;
    public static final int CMD_PICTURE_GETMEMCDELAY = 0x105c;
    public static final int CMD_PICTURE_SETAMBILIGHT = 0x105d;
    public static final int CMD_PICTURE_GETAMBILIGHT = 0x105e;
    /**
     * At 0x1072 this is the highest picture code below the customer base. No code in this class
     * uses 0x106a to 0x106f.
     */
    public static final int CMD_PICTURE_SETBACKLIGHTENABLENoSetPanelPower = 0x1072;

    /**
     * These two values are 0x1800 plus 2 and plus 1, so they sit in the customer range, unlike the
     * other picture codes. Here the get code 0x1801 comes before the set code 0x1802.
     */
    public static final int CMD_PICTURE_SETUSECUSTOMGAMMA = 0x1802;
    public static final int CMD_PICTURE_GETUSECUSTOMGAMMA = 0x1801;
    /**
     * The WSS and Europe ambilight pairs keep the get one above the set: SETWSSENABLE 0x1062 with
     * GETWSSENABLE 0x1063, and SETEUROPEAMBILIGHT 0x1064 with its get at 0x1065.
     */
    public static final int CMD_PICTURE_SETEUROPEAMBILIGHT = 0x1064;
    public static final int CMD_PICTURE_GETWSSENABLE = 0x1063;
    public static final int CMD_PICTURE_SETWSSENABLE = 0x1062;
    public static final int CMD_PICTURE_GETMICRODIMDATA = 0x1061;
    public static final int CMD_PICTURE_GETREGIONAVRRGB = 0x105f;
    public static final int CMD_PICTURE_GETEUROPEAMBILIGHT = 0x1065;
    public static final int CMD_PICTURE_GETEUROPEREGIONAVRRGB = 0x1066;
    public static final int CMD_PICTURE_GETHISTGRAM = 0x1069;
    /**
     * The OD enable pair puts its set on the odd value 0x1067 and its get on 0x1068. 0x1069
     * follows as a lone histogram query.
     */
    public static final int CMD_PICTURE_SETODENABLE = 0x1067;
    public static final int CMD_PICTURE_GETODENABLE = 0x1068;
    public static final int CMD_PICTURE_GETDCIHEBSCURVE = 0x1070;
    public static final int CMD_PICTURE_GETDYNAMICVURVEDATA = 0x1071;

    /** @category AUDIO */
    public static final int CMD_AUDIO_CUSTOMER_BASE = 0x2800;
    /**
     * From 0x2000 to 0x200f each audio setting puts its set on the even code and its get on the
     * next odd one, for example SETVOLUME 0x2006 and GETVOLUME 0x2007.
     */
    public static final int CMD_AUDIO_SETSOUNDMODE = 0x2000;
    public static final int CMD_AUDIO_GETSOUNDMODE = 0x2001;
    public static final int CMD_AUDIO_SETHANGMODE = 0x2002;
    public static final int CMD_AUDIO_GETHANGMODE = 0x2003;
    public static final int CMD_AUDIO_SETINPUTVOLUME = 0x2004;
    public static final int CMD_AUDIO_GETINPUTVOLUME = 0x2005;
    public static final int CMD_AUDIO_SETVOLUME = 0x2006;
    public static final int CMD_AUDIO_GETVOLUME = 0x2007;
    public static final int CMD_AUDIO_SETSTEREOMODE = 0x2008;
    public static final int CMD_AUDIO_GETSTEREOMODE = 0x2009;
    public static final int CMD_AUDIO_SETAVSYNC = 0x200a;
    public static final int CMD_AUDIO_GETAVSYNC = 0x200b;
    public static final int CMD_AUDIO_SETSPEAKEROUTPUT = 0x200c;
    public static final int CMD_AUDIO_GETSPEAKEROUTPUT =  0x200d;
    public static final int CMD_AUDIO_SETMUTE = 0x200e;
    public static final int CMD_AUDIO_GETMUTE = 0x200f;
    /**
     * S/PDIF enable starts at 0x2012, so 0x2010 and 0x2011 are not assigned to any audio code in
     * this class. The even-set, odd-get layout continues to 0x2019.
     */
    public static final int CMD_AUDIO_SETSPDIFENABLE = 0x2012;
    public static final int CMD_AUDIO_GETSPDIFENABLE = 0x2013;
    public static final int CMD_AUDIO_SETSPDIFMODE = 0x2014;
    public static final int CMD_AUDIO_GETSPDIFMODE = 0x2015;
    public static final int CMD_AUDIO_SETDOLBYMODE = 0x2016;
    public static final int CMD_AUDIO_GETDOLBYMODE = 0x2017;
    public static final int CMD_AUDIO_SETARCMODE = 0x2018;
    public static final int CMD_AUDIO_GETARCMODE = 0x2019;
    /**
     * This lone query at 0x201a shifts the parity, so the ARC enable pair sets on odd 0x201b and
     * gets on 0x201c. The lone set at 0x201d shifts it back, and from 0x201e the subwoofer and
     * later pairs set on even values again.
     */
    public static final int CMD_AUDIO_GETARCSUPPORTED = 0x201a;
    public static final int CMD_AUDIO_SETARCENABLE = 0x201b;
    public static final int CMD_AUDIO_GETARCENABLE = 0x201c;
    public static final int CMD_AUDIO_SETARCVOLUME = 0x201d;
    public static final int CMD_AUDIO_SETSUBWOOFERENABLE = 0x201e;
    public static final int CMD_AUDIO_GETSUBWOOFERENABLE = 0x201f;
    public static final int CMD_AUDIO_SETSUBWOOFERVOL = 0x2020;
    public static final int CMD_AUDIO_GETSUBWOOFERVOL = 0x2021;
    public static final int CMD_AUDIO_SETPRESCALE = 0x2022;
    public static final int CMD_AUDIO_GETPRESCALE = 0x2023;
    public static final int CMD_AUDIO_SETAMPMUTE = 0x2024;
    public static final int CMD_AUDIO_GETAMPMUTE = 0x2025;
    public static final int CMD_AUDIO_SETEFFECTPARAMETER = 0x2026;
    public static final int CMD_AUDIO_GETEFFECTPARAMETER = 0x2027;
    public static final int CMD_AUDIO_SETADVANCEDEFFECTPARAMETER = 0x2028;
    public static final int CMD_AUDIO_GETADVANCEDEFFECTPARAMETER = 0x2029;
    public static final int CMD_AUDIO_SETAUDIODEV = 0x202a;
    public static final int CMD_AUDIO_GETAUDIODEV = 0x202b;
    public static final int CMD_AUDIO_SETAVCATTR = 0x202c;
    public static final int CMD_AUDIO_GETAVCATTR = 0x202d;
    /**
     * Track and stream queries resume at 0x203d after 0x202d, which leaves 0x202e to 0x203c
     * unassigned here.
     */
    public static final int CMD_AUDIO_GETTRACKINFO = 0x203d;
    public static final int CMD_AUDIO_GETTRACKATTR = 0x203e;
    public static final int CMD_AUDIO_GETTRACKPRESCALE = 0x203f;
    public static final int CMD_AUDIO_GETAUDIOSTREAMINFO = 0x2040;
    public static final int CMD_AUDIO_SETUSRAUDIOMUTE = 0x2041;
    /**
     * From 0x2042 to 0x2049 the order inverts: each get takes the even value and its set the next
     * odd one. In this range, adding one to a set code such as 0x2043 gives 0x2044, which is the
     * next setting's get code.
     */
    public static final int CMD_AUDIO_GETAUTOAUDIOSWITCHENABLE = 0x2042;
    public static final int CMD_AUDIO_SETAUTOAUDIOSWITCHENABLE = 0x2043;
    public static final int CMD_AUDIO_GETSPEAKERPATHENABLE = 0x2044;
    public static final int CMD_AUDIO_SETSPEAKERPATHENABLE = 0x2045;
    public static final int CMD_AUDIO_GETLINEOUTENABLE = 0x2046;
    public static final int CMD_AUDIO_SETLINEOUTENABLE = 0x2047;
    public static final int CMD_AUDIO_GETSPDIFOUTENABLE = 0x2048;
    public static final int CMD_AUDIO_SETSPDIFOUTENABLE = 0x2049;

    /* @category channel */
    public static final int CMD_CHANNEL_CUSTOMER_BASE = 0x6800;
    public static final int CMD_CHANNEL_GETMAXTUNERFREQ = 0x6000;
    public static final int CMD_CHANNEL_GETMINTUNERFREQ = 0x6001;
    public static final int CMD_CHANNEL_AUTOSCANBYFULLBAND = 0x6002;
    public static final int CMD_CHANNEL_AUTOSCANBYSPECIFEDBAND = 0x6003;
    public static final int CMD_CHANNEL_MANUALSCANBYSPECIFEDBAND =   0x6004;
    public static final int CMD_CHANNEL_MANUALSCANBYFULLBAND = 0x6005;
    public static final int CMD_CHANNEL_PAUSESCAN = 0x6006;
    public static final int CMD_CHANNEL_RESUMESCAN = 0x6007;
    public static final int CMD_CHANNEL_GETSCANSTATUS = 0x6008;
    public static final int CMD_CHANNEL_GETCURRENTFREQ = 0x6009;
    public static final int CMD_CHANNEL_ENDMANNUALSCAN = 0x600a;
    public static final int CMD_CHANNEL_EXITSCAN = 0x600b;
    public static final int CMD_CHANNEL_FINETUNE = 0x600c;
    public static final int CMD_CHANNEL_SETAFT = 0x600d;
    public static final int CMD_CHANNEL_GETAFT = 0x600e;
    public static final int CMD_CHANNEL_GETPROGLIST = 0x600f;
    public static final int CMD_CHANNEL_GETCURPROGNUMBER = 0x6010;
    public static final int CMD_CHANNEL_GETPROGIINFO = 0x6011;
    public static final int CMD_CHANNEL_GETAVAILPROGCOUNT = 0x6012;
    /**
     * Channel pairs mostly put the set first, as here at 0x6013 and 0x6014.
     */
    public static final int CMD_CHANNEL_SETCHNSWITCHMODE = 0x6013;
    public static final int CMD_CHANNEL_GETCHNSWITCHMODE = 0x6014;
    public static final int CMD_CHANNEL_SELECTPROG = 0x6015;
    public static final int CMD_CHANNEL_SELECTPROGDEFAULT = 0x6016;
    public static final int CMD_CHANNEL_PROGRETURN = 0x6017;
    public static final int CMD_CHANNEL_PROGUP = 0x6018;
    public static final int CMD_CHANNEL_PROGDOWN = 0x6019;
    public static final int CMD_CHANNEL_SETCOLORSYSTEM = 0x601a;
    public static final int CMD_CHANNEL_GETCOLORSYSTEM = 0x601b;
    public static final int CMD_CHANNEL_SETAUDIOSYSTEM = 0x601c;
    public static final int CMD_CHANNEL_GETAUDIOSYSTEM = 0x601d;
    public static final int CMD_CHANNEL_SETMTSMODE = 0x601e;
    public static final int CMD_CHANNEL_GETMTSMODE = 0x601f;
    public static final int CMD_CHANNEL_GETMTSMODELIST = 0x6020;
    public static final int CMD_CHANNEL_SETFREQ = 0x6021;
    public static final int CMD_CHANNEL_GETCURBAND = 0x6022;
    public static final int CMD_CHANNEL_SETVOLOFFSET = 0x6023;
    public static final int CMD_CHANNEL_GETVOLOFFSET = 0x6024;
    /**
     * Favorite, delete, skip, rename, swap and clear-all each have a single code between 0x6025
     * and 0x602c, with the lock pair at 0x6028 and 0x6029 among them.
     */
    public static final int CMD_CHANNEL_FAVORITE = 0x6025;
    public static final int CMD_CHANNEL_DELETE = 0x6026;
    public static final int CMD_CHANNEL_SKIP = 0x6027;
    public static final int CMD_CHANNEL_SETLOCK = 0x6028;
    public static final int CMD_CHANNEL_GETLOCK = 0x6029;
    public static final int CMD_CHANNEL_RENAME = 0x602a;
    public static final int CMD_CHANNEL_SWAP = 0x602b;
    public static final int CMD_CHANNEL_CLEARALL = 0x602c;
    public static final int CMD_CHANNEL_SETTUNERMODE = 0x602d;
    public static final int CMD_CHANNEL_GETTUNERMODE = 0x602e;
    /**
     * The last four channel codes, 0x602f to 0x6032, are queries, and 0x6033 up to 0x67ff is
     * unassigned in this class.
     */
    public static final int CMD_CHANNEL_GETFAVORITECOUNT = 0x602f;
    public static final int CMD_CHANNEL_GETSELFAVORITEINFO = 0x6030;
    public static final int CMD_CHANNEL_GETUNSKIPCOUNT = 0x6031;
    public static final int CMD_CHANNEL_GETUNSKIPINFO = 0x6032;

    /** @category factory */
    public static final int CMD_FACTORY_CUSTOMER_BASE = 0x9800;
    /**
     * Every factory pair numbers its get one above its set, for example SETOVERSCAN 0x9007 and
     * GETOVERSCAN 0x9008, with the get declared first. Lone codes such as this one, 0x9021 and
     * 0x9064 shift whether sets fall on odd or even values, so parity does not tell a set from a
     * get.
     */
    public static final int CMD_FACTORY_AUTOCALIBRATION = 0x9000;
    public static final int CMD_FACTORY_GETADCGAINOFFSET = 0x9002;
    public static final int CMD_FACTORY_SETADCGAINOFFSET = 0x9001;
    public static final int CMD_FACTORY_GETCOLORTEMP = 0x9004;
    public static final int CMD_FACTORY_SETCOLORTEMP = 0x9003;
    public static final int CMD_FACTORY_GETNLAPOINT = 0x9006;
    public static final int CMD_FACTORY_SETNLAPOINT = 0x9005;
    public static final int CMD_FACTORY_GETOVERSCAN = 0x9008;
    public static final int CMD_FACTORY_SETOVERSCAN = 0x9007;
    public static final int CMD_FACTORY_GETLVDSENABLE = 0x900a;
    public static final int CMD_FACTORY_SETLVDSENABLE = 0x9009;
    public static final int CMD_FACTORY_GETLVDSSPREADENABLE = 0x900c;
    public static final int CMD_FACTORY_SETLVDSSPREADENABLE = 0x900b;
    public static final int CMD_FACTORY_GETLVDSSPREADRATIO = 0x900e;
    public static final int CMD_FACTORY_SETLVDSSPREADRATIO = 0x900d;
    public static final int CMD_FACTORY_GETLVDSSPREADFREQ = 0x9010;
    public static final int CMD_FACTORY_SETLVDSSPREADFREQ = 0x900f;
    public static final int CMD_FACTORY_GETLVDSDRVCURRENT = 0x9012;
    public static final int CMD_FACTORY_SETLVDSDRVCURRENT = 0x9011;
    public static final int CMD_FACTORY_GETLVDSCOMVOLTAGE = 0x9014;
    public static final int CMD_FACTORY_SETLVDSCOMVOLTAGE = 0x9013;
    public static final int CMD_FACTORY_GETDDRSPREADENABLE = 0x9016;
    public static final int CMD_FACTORY_SETDDRSPREADENABLE = 0x9015;
    public static final int CMD_FACTORY_GETDDRSPREADRATIO = 0x9018;
    public static final int CMD_FACTORY_SETDDRSPREADRATIO = 0x9017;
    public static final int CMD_FACTORY_GETDDRSPREADFREQ = 0x901a;
    public static final int CMD_FACTORY_SETDDRSPREADFREQ = 0x9019;
    /**
     * The test pattern pair at 0x901d and 0x901e is declared before the gamma pair at 0x901b and
     * 0x901c, so file order and numeric order disagree here.
     */
    public static final int CMD_FACTORY_GETTESTPATTERN = 0x901e;
    public static final int CMD_FACTORY_SETTESTPATTERN = 0x901d;
    public static final int CMD_FACTORY_GETGAMMA = 0x901c;
    public static final int CMD_FACTORY_SETGAMMA = 0x901b;
    public static final int CMD_FACTORY_GETAGINGMODE = 0x9020;
    public static final int CMD_FACTORY_SETAGINGMODE = 0x901f;
    /**
     * After the lone code 0x9021, set codes move onto even values, starting with the panel index
     * at 0x9022. This holds up to the VDAC pair ending at 0x9063.
     */
    public static final int CMD_FACTORY_RESETNVM = 0x9021;
    public static final int CMD_FACTORY_GETPANELINDEX = 0x9023;
    public static final int CMD_FACTORY_SETPANELINDEX = 0x9022;
    public static final int CMD_FACTORY_GETATVINITIALCHANNEL = 0x9025;
    public static final int CMD_FACTORY_SETATVINITIALCHANNEL = 0x9024;
    public static final int CMD_FACTORY_GETPANELFLIPMIRROR = 0x9027;
    public static final int CMD_FACTORY_SETPANELFLIPMIRROR = 0x9026;
    public static final int CMD_FACTORY_GETWATCHDOG = 0x9029;
    public static final int CMD_FACTORY_SETWATCHDOG = 0x9028;
    public static final int CMD_FACTORY_GETUART = 0x902b;
    public static final int CMD_FACTORY_SETUART = 0x902a;
    public static final int CMD_FACTORY_GETOVERMODULATION = 0x902d;
    public static final int CMD_FACTORY_SETOVERMODULATION = 0x902c;
    public static final int CMD_FACTORY_GETFREQUENCYOFFSET = 0x902f;
    public static final int CMD_FACTORY_SETFREQUENCYOFFSET = 0x902e;
    public static final int CMD_FACTORY_GETTUNERBANDWIDTH = 0x9031;
    public static final int CMD_FACTORY_SETTUNERBANDWIDTH = 0x9030;
    public static final int CMD_FACTORY_GETNRTHRESHOLD = 0x9033;
    public static final int CMD_FACTORY_SETNRTHRESHOLD = 0x9032;
    public static final int CMD_FACTORY_GETAVCTHRESHOLD = 0x9035;
    public static final int CMD_FACTORY_SETAVCTHRESHOLD = 0x9034;
    public static final int CMD_FACTORY_GETPOWERMODE = 0x9037;
    public static final int CMD_FACTORY_SETPOWERMODE = 0x9036;
    public static final int CMD_FACTORY_GETPOWERMUSIC = 0x9039;
    public static final int CMD_FACTORY_SETPOWERMUSIC = 0x9038;
    public static final int CMD_FACTORY_GETPOWERMUSICVOL = 0x903b;
    public static final int CMD_FACTORY_SETPOWERMUSICVOL = 0x903a;
    public static final int CMD_FACTORY_GETPOWERMUSICNO = 0x903d;
    public static final int CMD_FACTORY_SETPOWERMUSICNO = 0x903c;
    public static final int CMD_FACTORY_GETSUSPENDMODE = 0x903f;
    public static final int CMD_FACTORY_SETSUSPENDMODE = 0x903e;
    public static final int CMD_FACTORY_GETVBOCLKENABLE = 0x9041;
    public static final int CMD_FACTORY_SETVBOCLKENABLE = 0x9040;
    public static final int CMD_FACTORY_GETVBOSPREADENABLE = 0x9043;
    public static final int CMD_FACTORY_SETVBOSPREADENABLE = 0x9042;
    public static final int CMD_FACTORY_GETVBOSPREADRATIO = 0x9045;
    public static final int CMD_FACTORY_SETVBOSPREADRATIO = 0x9044;
    public static final int CMD_FACTORY_GETVBOSPREADFREQ = 0x9047;
    public static final int CMD_FACTORY_SETVBOSPREADFREQ = 0x9046;
    public static final int CMD_FACTORY_GETVBODRVCUR = 0x9049;
    public static final int CMD_FACTORY_SETVBODRVCUR = 0x9048;
    public static final int CMD_FACTORY_GETVBOEMPHASIS = 0x904b;
    public static final int CMD_FACTORY_SETVBOEMPHASIS = 0x904a;
    public static final int CMD_FACTORY_GETGMACCLKENABLE = 0x904d;
    public static final int CMD_FACTORY_SETGMACCLKENABLE = 0x904c;
    public static final int CMD_FACTORY_GETGMACSPREADENABLE = 0x904f;
    public static final int CMD_FACTORY_SETGMACSPREADENABLE = 0x904e;
    public static final int CMD_FACTORY_GETGMACSPREADRATIO = 0x9051;
    public static final int CMD_FACTORY_SETGMACSPREADRATIO = 0x9050;
    public static final int CMD_FACTORY_GETGMACSPREADFREQ = 0x9053;
    public static final int CMD_FACTORY_SETGMACSPREADFREQ = 0x9052;
    public static final int CMD_FACTORY_GETGMACDRVCUR = 0x9055;
    public static final int CMD_FACTORY_SETGMACDRVCUR = 0x9054;
    public static final int CMD_FACTORY_GETUSB3SPREADENABLE = 0x9057;
    public static final int CMD_FACTORY_SETUSB3SPREADENABLE = 0x9056;
    public static final int CMD_FACTORY_GETUSB3SPREADRATIO = 0x9059;
    public static final int CMD_FACTORY_SETUSB3SPREADRATIO = 0x9058;
    public static final int CMD_FACTORY_GETUSB3SPREADFREQ = 0x905b;
    public static final int CMD_FACTORY_SETUSB3SPREADFREQ = 0x905a;
    public static final int CMD_FACTORY_GETUSB3DRVCUR = 0x905d;
    public static final int CMD_FACTORY_SETUSB3DRVCUR = 0x905c;
    public static final int CMD_FACTORY_GETPLLENABLE = 0x905f;
    public static final int CMD_FACTORY_SETPLLENABLE = 0x905e;
    public static final int CMD_FACTORY_GETCICLKENABLE = 0x9061;
    public static final int CMD_FACTORY_SETCICLKENABLE = 0x9060;
    public static final int CMD_FACTORY_GETVDACENABLE = 0x9063;
    public static final int CMD_FACTORY_SETVDACENABLE = 0x9062;
    /**
     * The lone code 0x9064 flips the parity again, so I2C enable uses its set at 0x9065 and its
     * get at 0x9066.
     */
    public static final int CMD_FACTORY_SETAEFENABLE = 0x9064;
    public static final int CMD_FACTORY_GETI2CENABLE = 0x9066;
    public static final int CMD_FACTORY_SETI2CENABLE = 0x9065;
    public static final int CMD_FACTORY_GETEDIDTYPE = 0x9068;
    public static final int CMD_FACTORY_SETEDIDTYPE = 0x9067;
    public static final int CMD_FACTORY_GETUARTDATA = 0x906a;
    public static final int CMD_FACTORY_SETUARTDATA = 0x9069;
    /**
     * The NLA item pair at 0x906c and 0x906d is declared before the panel description query
     * 0x906b, which precedes it numerically. 0x906e is not assigned to any code in this class.
     */
    public static final int CMD_FACTORY_GETNLAITEM = 0x906d;
    public static final int CMD_FACTORY_SETNLAITEM = 0x906c;
    public static final int CMD_FACTORY_GETPANELDESC = 0x906b;
    /**
     * The MAC address pair resumes at 0x906f with its set on the odd value and its get at 0x9070.
     */
    public static final int CMD_FACTORY_GETMACADDRESS = 0x9070;
    public static final int CMD_FACTORY_SETMACADDRESS = 0x906f;
    public static final int CMD_FACTORY_GETSHARPGAIN = 0x9072;
    public static final int CMD_FACTORY_SETSHARPGAIN = 0x9071;
    public static final int CMD_FACTORY_GETACMGAIN = 0x9074;
    public static final int CMD_FACTORY_SETACMGAIN = 0x9073;
    public static final int CMD_FACTORY_GETDCIGAIN = 0x9076;
    public static final int CMD_FACTORY_SETDCIGAIN = 0x9075;
    public static final int CMD_FACTORY_GETSATGAIN = 0x9078;
    public static final int CMD_FACTORY_SETSATGAIN = 0x9077;
    public static final int CMD_FACTORY_GETHUEGAIN = 0x907a;
    public static final int CMD_FACTORY_SETHUEGAIN = 0x9079;
    public static final int CMD_FACTORY_GETBRIGAIN = 0x907c;
    public static final int CMD_FACTORY_SETBRIGAIN = 0x907b;
    public static final int CMD_FACTORY_GETNRGAIN = 0x907e;
    public static final int CMD_FACTORY_SETNRGAIN = 0x907d;
    public static final int CMD_FACTORY_GETCTIGAIN = 0x9080;
    public static final int CMD_FACTORY_SETCTIGAIN = 0x907f;
    /**
     * Window rotation starts at 0x9082 because 0x9081 belongs to the ADC scope query declared at
     * the end of the factory list. 0x9084 belongs to the external chip upgrade just below.
     */
    public static final int CMD_FACTORY_GETWINDOWROTATION = 0x9083;
    public static final int CMD_FACTORY_SETWINDOWROTATION = 0x9082;
    public static final int CMD_FACTORY_GETCOMVOLTAGE = 0x9086;
    public static final int CMD_FACTORY_SETCOMVOLTAGE = 0x9085;
    public static final int CMD_FACTORY_UPGRADEEXTCHIP = 0x9084;
    public static final int CMD_FACTORY_GETDRVCURRENT = 0x9088;
    public static final int CMD_FACTORY_SETDRVCURRENT = 0x9087;
    public static final int CMD_FACTORY_GETEMPHASIS = 0x908a;
    public static final int CMD_FACTORY_SETEMPHASIS = 0x9089;
    public static final int CMD_FACTORY_GETSPREADRATIO = 0x908c;
    public static final int CMD_FACTORY_SETSPREADRATIO = 0x908b;
    public static final int CMD_FACTORY_GETSPREADFREQ = 0x908e;
    public static final int CMD_FACTORY_SETSPREADFREQ = 0x908d;
    public static final int CMD_FACTORY_GETSPREADENABLE = 0x9090;
    public static final int CMD_FACTORY_SETSPREADENABLE = 0x908f;
    /**
     * 0x9091 is a lone query. The audio output delay pair after it begins on the even value
     * 0x9092, and the even-set layout holds through the WOL mode pair ending at 0x90a3.
     */
    public static final int CMD_FACTORY_GETBINVERSIONINFO = 0x9091;
    public static final int CMD_FACTORY_GETAUDIOOUTPUTDELAY = 0x9093;
    public static final int CMD_FACTORY_SETAUDIOOUTPUTDELAY = 0x9092;
    public static final int CMD_FACTORY_GETMPLUSMODE = 0x9095;
    public static final int CMD_FACTORY_SETMPLUSMODE = 0x9094;
    public static final int CMD_FACTORY_GETTVDPEDESTALENABLE = 0x9097;
    public static final int CMD_FACTORY_SETTVDPEDESTALENABLE = 0x9096;
    public static final int CMD_FACTORY_GETUARTVGADDCMODE = 0x9099;
    public static final int CMD_FACTORY_SETUARTVGADDCMODE = 0x9098;
    public static final int CMD_FACTORY_GETEMMCSPREADENABLE = 0x909b;
    public static final int CMD_FACTORY_SETEMMCSPREADENABLE = 0x909a;
    public static final int CMD_FACTORY_GETEMMCSPREADRATIO = 0x909d;
    public static final int CMD_FACTORY_SETEMMCSPREADRATIO = 0x909c;
    public static final int CMD_FACTORY_GETEMMCSPREADFREQ = 0x909f;
    public static final int CMD_FACTORY_SETEMMCSPREADFREQ = 0x909e;
    public static final int CMD_FACTORY_GETSINKDELAY = 0x90a1;
    public static final int CMD_FACTORY_SETSINKDELAY = 0x90a0;
    public static final int CMD_FACTORY_GETWOLMODE = 0x90a3;
    public static final int CMD_FACTORY_SETWOLMODE = 0x90a2;
    /**
     * Placed last in the list but numbered 0x9081, between the CTI gain pair ending at 0x9080 and
     * the window rotation pair starting at 0x9082.
     */
    public static final int CMD_FACTORY_GETADCSCOPE = 0x9081;

    /**
     * Numbered 0x9800 plus 1 and plus 2, these are the only factory codes here at or above
     * CMD_FACTORY_CUSTOMER_BASE. The get comes first at 0x9801, as with the custom-gamma codes in
     * the picture section.
     */
    public static final int CMD_FACTORY_GETPICMODEPARA = 0x9801;
    public static final int CMD_FACTORY_SETPICMODEPARA = 0x9802;

    /**
     * Though named as factory codes, these values sit in the 0xA000 block at 0xa007 and 0xa008,
     * the two slots between CMD_HDMITX_GETCONNECTEDSTATUS 0xA006 and CMD_HDMITX_SETHDMITXHDCP
     * 0xA009. Masking them with 0xF000 gives 0xA000, not 0x9000.
     */
    public static final int CMD_FACTORY_UPDATAHDMIEDID = 0xa007;
    public static final int CMD_FACTORY_UPDATAVGAEDID = 0xa008;

    /** CMD_PCSETTING_CUSTOMER_BASE */
    public static final int CMD_PCSETTING_CUSTOMER_BASE = 0x4800;
    public static final int CMD_PCSETTING_PCAUTOADJUST = 0x4000;
    public static final int CMD_PCSETTING_GETHPOSITION = 0x4002;
    public static final int CMD_PCSETTING_SETHPOSITION = 0x4001;
    public static final int CMD_PCSETTING_GETVPOSITION = 0x4004;
    public static final int CMD_PCSETTING_SETVPOSITION = 0x4003;
    public static final int CMD_PCSETTING_GETCLOCK = 0x4006;
    public static final int CMD_PCSETTING_SETCLOCK = 0x4005;
    public static final int CMD_PCSETTING_GETPHASE = 0x4008;
    public static final int CMD_PCSETTING_SETPHASE = 0x4007;

    /** CMD_SOURCE_CUSTOMER_BASE */
    public static final int CMD_SOURCE_CUSTOMER_BASE = 0x7800;
    public static final int CMD_SOURCE_SELECTSOURCE = 0x7000;
    public static final int CMD_SOURCE_DESELECTSOURCE = 0x7001;
    public static final int CMD_SOURCE_GETCURSOURCEID = 0x7002;
    public static final int CMD_SOURCE_SETWINDOWRECT = 0x7003;
    public static final int CMD_SOURCE_GETWINDOWRECT = 0x7004;
    public static final int CMD_SOURCE_GETSELECTSOURCEID = 0x7005;
    public static final int CMD_SOURCE_SETBOOTSOURCE = 0x7006;
    public static final int CMD_SOURCE_GETBOOTSOURCE = 0x7007;
    /**
     * The available-source list is declared before the full source list but numbered one above it,
     * 0x7009 against 0x7008.
     */
    public static final int CMD_SOURCE_GETAVAILSOURCELIST = 0x7009;
    public static final int CMD_SOURCE_GETSOURCELIST = 0x7008;
    public static final int CMD_SOURCE_GETTIMMINGINFO = 0x700a;
    public static final int CMD_SOURCE_GETSIGNALSTATUS = 0x700b;
    public static final int CMD_SOURCE_GETDVIMODE = 0x700c;
    public static final int CMD_SOURCE_SETDUALDISPLAY = 0x700d;
    public static final int CMD_SOURCE_SETDISPLAYONLEFT = 0x700e;
    public static final int CMD_SOURCE_SETFOCUSWINDOW = 0x700f;
    public static final int CMD_SOURCE_SHOWTELETEXT = 0x7010;
    public static final int CMD_SOURCE_ISTELETEXTVISIBLE = 0x7011;
    public static final int CMD_SOURCE_SETTELETEXTCOMMAND = 0x7012;
    public static final int CMD_SOURCE_SETTELETEXTSURFACE = 0x7013;
    public static final int CMD_SOURCE_GETTELETEXTCURRENT = 0x7014;
    public static final int CMD_SOURCE_GETTELETEXTLIST = 0x7015;
    public static final int CMD_SOURCE_GETCURTTXAVAILABLE = 0x7016;
    /**
     * The CC enable pair puts its set first, at 0x7017 then 0x7018, and the CC channel pair does
     * the same at 0x701b and 0x701c.
     */
    public static final int CMD_SOURCE_SETENABLECC = 0x7017;
    public static final int CMD_SOURCE_GETENABLECC = 0x7018;
    public static final int CMD_SOURCE_SHOWCC = 0x7019;
    public static final int CMD_SOURCE_ISCCVISIBLE = 0x701a;
    public static final int CMD_SOURCE_SETCCCHANNEL = 0x701b;
    public static final int CMD_SOURCE_GETCCCHANNEL = 0x701c;
    public static final int CMD_SOURCE_SETCCSURFACE = 0x701d;
    public static final int CMD_SOURCE_GETCCVCHIP = 0x701e;
    public static final int CMD_SOURCE_GETGRAPHICMODE = 0x701f;
    public static final int CMD_SOURCE_GETMHLSTATUS = 0x7020;
    public static final int CMD_SOURCE_GETMHLINUSE = 0x7021;
    public static final int CMD_SOURCE_SENDRCPKEY = 0x7022;
    public static final int CMD_SOURCE_GETVIDEODEFINITION = 0x7023;
    public static final int CMD_SOURCE_GETMHLSIGNALSTATUS = 0x7024;
    public static final int CMD_SOURCE_GETMHLCBUSSTATUS = 0x7025;
    public static final int CMD_SOURCE_GETWINHANDLE = 0x7026;
    /**
     * The last five source codes are declared in the order 0x702c, 0x702b, 0x7029, 0x7028, 0x702a,
     * so together they fill 0x7028 to 0x702c.
     */
    public static final int CMD_SOURCE_ENABLERESET7102 = 0x702c;
    public static final int CMD_SOURCE_GETWINVIDEORECT = 0x702b;
    /**
     * The TTX language get is declared first but numbered 0x7029, one above its set at 0x7028.
     */
    public static final int CMD_SOURCE_GETTTXLANGUAGE = 0x7029;
    public static final int CMD_SOURCE_SETTTXLANGUAGE = 0x7028;
    public static final int CMD_SOURCE_SHOWSUBTITLE = 0x702a;

    /** CMD_3D_CUSTOMER_BASE */
    public static final int CMD_3D_CUSTOMER_BASE = 0x3800;
    public static final int CMD_3D_SET3DMODE = 0x3000;
    public static final int CMD_3D_GET3DMODE = 0x3001;
    public static final int CMD_3D_SETSWITCHLR = 0x3002;
    public static final int CMD_3D_GETSWITCHLR = 0x3003;
    public static final int CMD_3D_SETDEPTH = 0x3004;
    public static final int CMD_3D_GETDEPTH = 0x3005;
    public static final int CMD_3D_SETVIEW = 0x3006;
    public static final int CMD_3D_GETVIEW = 0x3007;
    public static final int CMD_3D_SET3DTO2D = 0x3008;
    public static final int CMD_3D_GET3DTO2D = 0x3009;
    public static final int CMD_3D_GET3DSTATUS = 0x300a;

    /** CMD_HDMITX_CUSTOMER_BASE */
    public static final int CMD_HDMITX_CUSTOMER_BASE = 0xA800;
    /**
     * Timing format and colour format each have a set, a get and a list code in that order, at
     * 0xA000 to 0xA002 and 0xA003 to 0xA005.
     */
    public static final int CMD_HDMITX_SETTIMMINGFORMAT = 0xA000;
    public static final int CMD_HDMITX_GETTIMMINGFORMAT = 0xA001;
    public static final int CMD_HDMITX_GETTIMMINGFORMATLIST = 0xA002;
    public static final int CMD_HDMITX_SETCOLORFORMAT = 0xA003;
    public static final int CMD_HDMITX_GETCOLORFORMAT = 0xA004;
    public static final int CMD_HDMITX_GETCOLORFORMATLIST = 0xA005;
    public static final int CMD_HDMITX_GETCONNECTEDSTATUS = 0xA006;
    /**
     * Numbered 0xA00a, one above the HDCP code 0xA009, which is declared after it. 0xA007 and
     * 0xA008 in this block are taken by the factory EDID update codes.
     */
    public static final int CMD_HDMITX_GETHDCPCAPABILITY = 0xA00a;

    public static final int CMD_HDMITX_SETHDMITXHDCP = 0xA009;

    /** CMD_EXTRA_CUSTOMER_BASE */
    public static final int CMD_EXTRA_CUSTOMER_BASE = 0xF100;

    /** CMD_CEC_CUSTOMER_BASE */
    public static final int CMD_CEC_CUSTOMER_BASE = 0x5800;
    public static final int CMD_CEC_GETUISTATUS = 0x5000;
    public static final int CMD_CEC_SETUISTATUS = 0x5001;
    public static final int CMD_CEC_SETUICOMMAND = 0x5002;
    public static final int CMD_CEC_DEBUG = 0x5003;
    public static final int CMD_CEC_GETDEVLIST = 0x5004;
    public static final int CMD_CEC_REQUESTMENU = 0x5005;
    public static final int CMD_CEC_SELECTDEVICE = 0x5006;
    public static final int CMD_CEC_SETMENULAG = 0x5007;
    public static final int CMD_CEC_BROADVENDORID = 0x5008;
    public static final int CMD_CEC_SENDCECCMD = 0x5009;
    /**
     * After 0x5009 this code takes 0x5010, so the six hex values 0x500a to 0x500f between them are
     * not assigned in this class.
     */
    public static final int CMD_CEC_STANDBYOROPENDEV = 0x5010;

}
