package com.privefen.ice;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 2130837506;
        public static int blue_gray = 2130837507;
        public static int dark_green = 2130837521;
        public static int ice_theme = 2130837522;
        public static int white = 2130837527;
        public static int white2 = 2130837528;
    }

    public static final class drawable {
        private drawable() {}

        public static int a1 = 2130968577;
        public static int a2 = 2130968578;
        public static int a3 = 2130968579;
        public static int aboutus = 2130968580;
        public static int b1 = 2130968581;
        public static int b2 = 2130968582;
        public static int b3 = 2130968583;
        public static int baseline_territory_24 = 2130968587;
        public static int c1 = 2130968584;
        public static int c2 = 2130968585;
        public static int c3 = 2130968586;
        public static int conditions = 2130968606;
        public static int d1 = 2130968607;
        public static int d2 = 2130968608;
        public static int d3 = 2130968609;
        public static int e1 = 2130968610;
        public static int e2 = 2130968611;
        public static int e3 = 2130968612;
        public static int ic_launcher_background = 2130968621;
        public static int ic_launcher_foreground = 2130968622;
        public static int ice_report_company_blue = 2130968623;
        public static int ice_report_person_blue = 2130968624;
        public static int logo_ice = 2130968625;
        public static int pdf_blue = 2130968639;
        public static int qr = 2130968640;
        public static int report_blue = 2130968641;
        public static int report_process = 2130968642;
        public static int report_ready = 2130968643;
        public static int score000 = 2130968644;
        public static int score001 = 2130968645;
        public static int score002 = 2130968646;
        public static int score003 = 2130968647;
        public static int score004 = 2130968648;
        public static int score005 = 2130968649;
        public static int score006 = 2130968650;
        public static int score007 = 2130968651;
        public static int score008 = 2130968652;
        public static int score009 = 2130968653;
        public static int score010 = 2130968654;
        public static int score011 = 2130968655;
        public static int score012 = 2130968656;
        public static int score013 = 2130968657;
        public static int score014 = 2130968658;
        public static int score015 = 2130968659;
        public static int score016 = 2130968660;
        public static int score017 = 2130968661;
        public static int score018 = 2130968662;
        public static int score019 = 2130968663;
        public static int score020 = 2130968664;
        public static int score021 = 2130968665;
        public static int score022 = 2130968666;
        public static int score023 = 2130968667;
        public static int score024 = 2130968668;
        public static int score025 = 2130968669;
        public static int score026 = 2130968670;
        public static int score027 = 2130968671;
        public static int score028 = 2130968672;
        public static int score029 = 2130968673;
        public static int score030 = 2130968674;
        public static int score031 = 2130968675;
        public static int score032 = 2130968676;
        public static int score033 = 2130968677;
        public static int score034 = 2130968678;
        public static int score035 = 2130968679;
        public static int score036 = 2130968680;
        public static int score037 = 2130968681;
        public static int score038 = 2130968682;
        public static int score039 = 2130968683;
        public static int score040 = 2130968684;
        public static int score041 = 2130968685;
        public static int score042 = 2130968686;
        public static int score043 = 2130968687;
        public static int score044 = 2130968688;
        public static int score045 = 2130968689;
        public static int score046 = 2130968690;
        public static int score047 = 2130968691;
        public static int score048 = 2130968692;
        public static int score049 = 2130968693;
        public static int score050 = 2130968694;
        public static int score051 = 2130968695;
        public static int score052 = 2130968696;
        public static int score053 = 2130968697;
        public static int score054 = 2130968698;
        public static int score055 = 2130968699;
        public static int score056 = 2130968700;
        public static int score057 = 2130968701;
        public static int score058 = 2130968702;
        public static int score059 = 2130968703;
        public static int score060 = 2130968704;
        public static int score061 = 2130968705;
        public static int score062 = 2130968706;
        public static int score063 = 2130968707;
        public static int score064 = 2130968708;
        public static int score065 = 2130968709;
        public static int score066 = 2130968710;
        public static int score068 = 2130968711;
        public static int score069 = 2130968712;
        public static int score070 = 2130968713;
        public static int score071 = 2130968714;
        public static int score072 = 2130968715;
        public static int score073 = 2130968716;
        public static int score074 = 2130968717;
        public static int score075 = 2130968718;
        public static int score076 = 2130968719;
        public static int score077 = 2130968720;
        public static int score078 = 2130968721;
        public static int score079 = 2130968722;
        public static int score080 = 2130968723;
        public static int score081 = 2130968724;
        public static int score082 = 2130968725;
        public static int score083 = 2130968726;
        public static int score084 = 2130968727;
        public static int score085 = 2130968728;
        public static int score086 = 2130968729;
        public static int score087 = 2130968730;
        public static int score088 = 2130968731;
        public static int score089 = 2130968732;
        public static int score090 = 2130968733;
        public static int score091 = 2130968734;
        public static int score092 = 2130968735;
        public static int score093 = 2130968736;
        public static int score094 = 2130968737;
        public static int score095 = 2130968738;
        public static int score096 = 2130968739;
        public static int score097 = 2130968740;
        public static int score098 = 2130968741;
        public static int score099 = 2130968742;
        public static int score100 = 2130968743;
        public static int score101 = 2130968744;
        public static int score102 = 2130968745;
        public static int score103 = 2130968746;
        public static int score104 = 2130968747;
        public static int score105 = 2130968748;
        public static int score106 = 2130968749;
        public static int score107 = 2130968750;
        public static int score108 = 2130968751;
        public static int score109 = 2130968752;
        public static int score110 = 2130968753;
        public static int score111 = 2130968754;
        public static int score112 = 2130968755;
        public static int score113 = 2130968756;
        public static int score114 = 2130968757;
        public static int score115 = 2130968758;
        public static int score116 = 2130968759;
        public static int score117 = 2130968760;
        public static int score118 = 2130968761;
        public static int score119 = 2130968762;
        public static int score120 = 2130968763;
        public static int score121 = 2130968764;
        public static int score122 = 2130968765;
        public static int score123 = 2130968766;
        public static int score124 = 2130968767;
        public static int score125 = 2130968768;
        public static int score126 = 2130968769;
        public static int score127 = 2130968770;
        public static int score128 = 2130968771;
        public static int score129 = 2130968772;
        public static int score130 = 2130968773;
        public static int score131 = 2130968774;
        public static int score132 = 2130968775;
        public static int score133 = 2130968776;
        public static int score134 = 2130968777;
        public static int score135 = 2130968778;
        public static int score136 = 2130968779;
        public static int score137 = 2130968780;
        public static int score138 = 2130968781;
        public static int score139 = 2130968782;
        public static int score140 = 2130968783;
        public static int score141 = 2130968784;
        public static int score142 = 2130968785;
        public static int score143 = 2130968786;
        public static int score144 = 2130968787;
        public static int score145 = 2130968788;
        public static int score146 = 2130968789;
        public static int score147 = 2130968790;
        public static int score148 = 2130968791;
        public static int score149 = 2130968792;
        public static int score150 = 2130968793;
        public static int score151 = 2130968794;
        public static int score152 = 2130968795;
        public static int score153 = 2130968796;
        public static int score154 = 2130968797;
        public static int score155 = 2130968798;
        public static int score156 = 2130968799;
        public static int score157 = 2130968800;
        public static int score158 = 2130968801;
        public static int score159 = 2130968802;
        public static int score160 = 2130968803;
        public static int score161 = 2130968804;
        public static int score162 = 2130968805;
        public static int score163 = 2130968806;
        public static int score164 = 2130968807;
        public static int score165 = 2130968808;
        public static int score166 = 2130968809;
        public static int score167 = 2130968810;
        public static int score168 = 2130968811;
        public static int score169 = 2130968812;
        public static int score170 = 2130968813;
        public static int score171 = 2130968814;
        public static int score172 = 2130968815;
        public static int score173 = 2130968816;
        public static int score174 = 2130968817;
        public static int score175 = 2130968818;
        public static int score176 = 2130968819;
        public static int score177 = 2130968820;
        public static int score178 = 2130968821;
        public static int score179 = 2130968822;
        public static int score180 = 2130968823;
        public static int score181 = 2130968824;
        public static int share_blue = 2130968825;
        public static int zinaf_company_blue = 2130968826;
        public static int zinaf_person_blue = 2130968827;
    }

    public static final class font {
        private font() {}

        public static int iran_sans = 2131034112;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131296256;
        public static int ic_launcher_foreground = 2131296257;
        public static int ic_launcher_round = 2131296258;
    }

    public static final class string {
        private string() {}

        public static int about_us = 2131361792;
        public static int app_name = 2131361794;
        public static int birth_certificate_no = 2131361795;
        public static int birth_date = 2131361796;
        public static int birth_day = 2131361797;
        public static int birth_day_is_not_valid = 2131361798;
        public static int birth_month = 2131361799;
        public static int birth_month_is_not_valid = 2131361800;
        public static int birth_year = 2131361801;
        public static int birth_year_is_not_valid = 2131361802;
        public static int btn_login = 2131361803;
        public static int btn_next_step = 2131361804;
        public static int btn_register = 2131361805;
        public static int btn_send_Ics_code_retry = 2131361806;
        public static int btn_send_otp = 2131361807;
        public static int btn_send_otp_retry = 2131361808;
        public static int btn_verify_ics = 2131361809;
        public static int cancel = 2131361817;
        public static int cellphone = 2131361818;
        public static int cellphone_is_not_valid = 2131361819;
        public static int company_national_code = 2131361840;
        public static int company_national_id_is_not_valid = 2131361841;
        public static int conditions = 2131361842;
        public static int first_name = 2131361846;
        public static int gender = 2131361847;
        public static int grant_code = 2131361848;
        public static int ice_my_company = 2131361849;
        public static int ice_myself = 2131361850;
        public static int ics_code_has_been_sent = 2131361851;
        public static int last_name = 2131361854;
        public static int loading = 2131361855;
        public static int national_code = 2131361912;
        public static int national_code_is_not_valid = 2131361913;
        public static int nationality = 2131361914;
        public static int password = 2131361919;
        public static int password_dynamic = 2131361920;
        public static int password_dynamic_has_been_sent = 2131361921;
        public static int password_repeat = 2131361922;
        public static int password_static = 2131361923;
        public static int pay = 2131361924;
        public static int payment_ice_myself = 2131361925;
        public static int payment_ice_myself_all = 2131361926;
        public static int payment_ice_myself_price = 2131361927;
        public static int payment_ice_myself_tax = 2131361928;
        public static int payment_zinaf_myself = 2131361929;
        public static int pdf_report = 2131361930;
        public static int qr_report = 2131361931;
        public static int register_in_emta = 2131361934;
        public static int remaining_time = 2131361935;
        public static int server_error = 2131361937;
        public static int share_report = 2131361938;
        public static int show_report = 2131361939;
        public static int use_otp_password = 2131361946;
        public static int validation_code = 2131361947;
        public static int validation_code_is_not_valid = 2131361948;
        public static int verification_code = 2131361949;
        public static int verification_code_input_text = 2131361950;
        public static int verify_code_ics = 2131361951;
        public static int zinaf_my_company = 2131361952;
        public static int zinaf_myself = 2131361953;
    }

    public static final class style {
        private style() {}

        public static int Theme_IceNew = 2131427336;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131558400;
        public static int data_extraction_rules = 2131558401;
    }
}
