package com.belnerel.tv;

public final class R {
  private R() {
  }

  public static final class color {
    public static int accent = 0x7f060019;

    public static int background = 0x7f06001e;

    public static int black = 0x7f060023;

    public static int ic_launcher_background = 0x7f060078;

    public static int on_background = 0x7f06030a;

    public static int on_primary = 0x7f06030b;

    public static int primary = 0x7f06030c;

    public static int primary_dark = 0x7f06030d;

    public static int profile_accent = 0x7f060316;

    public static int profile_background = 0x7f060317;

    public static int surface = 0x7f06031e;

    public static int white = 0x7f060329;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f0800f7;

    public static int ic_launcher_foreground = 0x7f0800f8;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_background = 0x7f0f0001;

    public static int ic_launcher_foreground = 0x7f0f0002;

    public static int ic_launcher_round = 0x7f0f0003;

    public static int myicon = 0x7f0f0004;

    public static int myicon_background = 0x7f0f0005;

    public static int myicon_foreground = 0x7f0f0006;

    public static int myicon_round = 0x7f0f0007;

    private mipmap() {
    }
  }

  public static final class string {
    public static int about_app = 0x7f12001b;

    public static int account_settings = 0x7f12001c;

    public static int active_plan = 0x7f12001d;

    public static int app_name = 0x7f12001f;

    public static int app_version = 0x7f120020;

    public static int contact_whatsapp = 0x7f120047;

    public static int copy_device_id = 0x7f120048;

    public static int customer_support = 0x7f12004a;

    public static int days_left = 0x7f12004b;

    public static int expires_on = 0x7f120085;

    public static int free_description = 0x7f12008d;

    public static int free_status = 0x7f12008e;

    public static int full_name = 0x7f12008f;

    public static int hours_left = 0x7f120091;

    public static int live = 0x7f120096;

    public static int manage_plan = 0x7f1200e4;

    public static int need_help = 0x7f12013a;

    public static int no_active_plan = 0x7f12013b;

    public static int no_matches = 0x7f12013c;

    public static int pay_now = 0x7f120145;

    public static int payment_details = 0x7f120146;

    public static int phone_number = 0x7f12014a;

    public static int premium_access = 0x7f12014b;

    public static int premium_description = 0x7f12014c;

    public static int premium_status = 0x7f12014d;

    public static int profile_title = 0x7f12014e;

    public static int recommended = 0x7f120151;

    public static int reminder_set = 0x7f120152;

    public static int schedule_subtitle = 0x7f120153;

    public static int schedule_title = 0x7f120154;

    public static int select_package = 0x7f120159;

    public static int upgrade_now = 0x7f120166;

    public static int upgrade_plan_subtitle = 0x7f120167;

    public static int upgrade_plan_title = 0x7f120168;

    public static int watch_now = 0x7f120169;

    public static int plan_active_premium = 0x7f12016a;

    public static int plan_active_free = 0x7f12016b;

    public static int subscription_active = 0x7f12016c;

    public static int subscription_expires_minutes = 0x7f12016d;

    public static int subscription_expires_soon = 0x7f12016e;

    public static int trial_lifetime = 0x7f12016f;

    public static int subscription_inactive = 0x7f120170;

    public static int monthly_plan_countdown = 0x7f120171;

    public static int plan_expiry_countdown_format = 0x7f120172;

    public static int upgrade_for_features = 0x7f120173;

    public static int lifetime_access_active = 0x7f120174;

    public static int upgrade_to_premium = 0x7f120175;

    public static int backend_url = 0x7f120176;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_BossTv = 0x7f13024b;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f150000;

    public static int data_extraction_rules = 0x7f150001;

    private xml() {
    }
  }
}
