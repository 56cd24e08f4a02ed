/*
 * Holds only static constants and no methods: string keys, the plain values compared with them, an
 * option list, integer codes, API and image URL prefixes and fixed storage paths. Nothing is
 * computed; callers read the fields directly, so a match depends on using exactly the same text.
 * All but four fields are final; those four can be reassigned by any code, and every later reader
 * sees the new value.
 */
package com.mellelix.co.config;

/**
 * Every field is static, so an instance of this class adds nothing.
 */
public class AppPrefKeys {

    /**
     * TV_TYPE, MOVIE_TYPE and VIDEO_TYPE hold plain values ("tv", "movie", "video"), not key
     * names; String.equals compares them case-sensitively.
     */
    public final static String TV_TYPE = "tv";
    /**
     * Keys are matched by exact text: changing a literal leaves anything recorded under the old
     * text out of reach, and two keys with identical text would share one entry.
     */
    public static final String PLAY_URL = "play_url";
    public static final String CONTINUE_ACTION_INDEX = "continue_action_index_showguide";
    public static final String SITE_COOKIE = "site_cookie_filmplus";

    public static final String TOKEN_ALL_DEBRID = "token_all_debrid";
    public static final String TOKEN_REAL_DEBRID = "token_real_debrid";
    public static final String TOKEN_REFRESH_REAL_DEBRID = "token_refresh_real_debrid";
    public static final String TOKEN_TYPE_REAL_DEBRID = "token_type_real_debrid";
    public static final String CLIENT_ID_REAL_DEBRID = "client_id_real_debrid";
    public static final String CLIENT_SECRET_REAL_DEBRID = "client_secret_real_debrid";

    public static final String ENABLE_INSTALL_PLAYER = "enable_install_player";
    public static final String PLAYER_NEW_NAME = "name_player_new";
    /**
     * A display value, not a key like its neighbours; BPLAYER_PACKAGE below likewise holds a
     * package name rather than a key.
     */
    public static final String BPLAYER_NAME = "BPlayer";
    public static final String PLAYER_NEW_DESCRIPTION = "des_player_new";
    public static final String PLAYER_NEW_LINK = "player_new_link";
    public static final String PLAYER_NEW_PACKAGE = "pkg_player_new";
    public static final String PLAYER_NEW_BUILD = "player_new_build";
    public static final String ENABLE_FORCE_PLAYER = "enable_force_player";
    public static final String FORCE_PLAYER_DIRECT_LINK = "force_playernew_direct_link";


    public final static String YEAR_FILTER = "year_filter_save";

    public static final String TOKEN_TRAKT = "token_trakt";
    public static final String USERNAME_TRAKT = "username_trakt";
    public static final String SLUG_TRAKT = "slug_trakt";

    public static final String TRAKT_CLIENT_ID = "YOUR_TRAKT_CLIENT_ID";
    public static final String TRAKT_CLIENT_SECRET = "YOUR_TRAKT_CLIENT_SECRET";
    /**
     * Not final: any code may reassign these two at run time, and every later read returns the new
     * text.
     */
    public static String SUBTITLE_SITE_SUBSCENE = "Subscene";
    public static String SUBTITLE_SITE_OPENSUBTITLES = "OpenSubtitles";
    /**
     * Also not final, and named in lower camel case although, like the other keys, each holds a
     * key string.
     */
    public static String isCheckChoosePlayer = "is_check_choose_player";
    public static String isCheckInstallPlayerNew = "is_check_install_player_new";
    public static final String SUBTITLE_SIZE_INDEX = "index_subtitle_size";

    /**
     * Ten entries, "2" to "20" in steps of 2, so a valid index runs 0 to 9; index 4 gives "10".
     * The reference is final, but the elements can still be overwritten.
     */
    public static final String[] SUBTITLE_SIZE_OPTIONS = new String[]{"2", "4", "6", "8", "10",
            "12", "14", "16", "18", "20"};

    /**
     * SELECTION_SINGLE and SINGLE_ITEM both equal 1, so a compared value cannot show which of the
     * two it came from.
     */
    public static final int SELECTION_SINGLE = 1;
    public static final int NO_SELECTION = 0;
    public static final int SINGLE_ITEM = 1;

    public static final String BANNER_ZONE_ID = "YOUR_BANNER_ZONE_ID";
    public static final String BANNER_TYPE = "Banner";
    public static final String FULL_BANNER_TYPE = "fullbanner";
    public static final String AD_UNIT_ID_ONE = "YOUR_AD_UNIT_ID_ONE";
    public static final String AD_UNIT_ID_TWO = "YOUR_AD_UNIT_ID_TWO";
    public static final String AD_UNIT_ID_THREE = "YOUR_AD_UNIT_ID_THREE";
    public static final String AD_UNIT_ID_FOUR = "YOUR_AD_UNIT_ID_FOUR";

    public static final String MOVIE_CATEGORY_NAME = "name_cate_movie";
    public static final String MOVIE_CATEGORY_ID = "id_cate_movie";
    public static final String TV_CATEGORY_NAME = "name_cate_tv";
    public static final String TV_CATEGORY_ID = "id_cate_tv";

    public static final String OPEN_DEFAULT_SUB_TOKEN = "token_open_default_sub";
    public static final String SAVE_TVDB_TOKEN = "token_save_tvdb";

    public static final String LANGUAGE_INDEX = "index_language";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_CODE_ALPHA2 = "country_code_alpha2";
    public static final String COUNTRY_CODE_ALPHA3 = "country_code_alpha3";

    /**
     * Mirrors the four keys above with a "_two" suffix, so a second language and country choice is
     * stored beside the first without sharing entries.
     */
    public static final String LANGUAGE_INDEX_TWO = "index_language_two";
    public static final String COUNTRY_NAME_TWO = "country_name_two";
    public static final String COUNTRY_CODE_ALPHA2_TWO = "country_code_alpha2_two";
    public static final String COUNTRY_CODE_ALPHA3_TWO = "country_code_alpha3_two";
    
    /**
     * The values run 0 to 4 without gaps, so CHOICE_FIRST + 2 equals CHOICE_THIRD; CHOICE_NONE
     * shares 0 with NO_SELECTION and DEFAULT_INDEX.
     */
    public static final int CHOICE_NONE = 0;
    public static final int CHOICE_FIRST = 1;
    public static final int CHOICE_SECOND = 2;
    public static final int CHOICE_THIRD = 3;
    public static final int CHOICE_FOURTH = 4;

    public final static int MODE_ONE = 1;
    public final static int MODE_TWO = 2;

    /**
     * Equals STORAGE_ROOT_PATH + "/Download"; neither path ends with a slash, so a file name needs
     * a "/" before it.
     */
    public static final String DOWNLOAD_PATH = "/storage/emulated/0/Download";

    public static final String DEFAULT_PLAYER = "default_player_filmplus";

    public static final String BPLAYER_PACKAGE = "com.ae.video.bplayer";

    public static final int DEFAULT_INDEX = 0;

    public static final String CURRENT_VOLUME_KEY = "current_volume";
    /**
     * The codes run -96 to -99, then -101 and -102; no constant here holds -100.
     */
    public static final int CODE_MINUS_96 = -96;
    public static final int CODE_MINUS_97 = -97;
    public static final int CODE_MINUS_98 = -98;
    public static final int CODE_MINUS_99 = -99;
    public static final int CODE_MINUS_101 = -101;
    public static final int CODE_MINUS_102 = -102;

    public static final String CAPTCHA_SITE_CF = "captcha_site_cf";
    public static final String OPENLOAD_DOMAIN = "openload_domain";

    public final static String DEFAULT_CLICK_ACTION = "action_default_click_link";
    public final static String AUTO_PLAY_NEXT = "auto_play_next_epispde";
    public final static String AUTO_PLAY_NEXT_LINK_NUMBER = "number_link_auto_play_next";
    public final static String IS_AUTO_RUN_SUB = "is_auto_run_sub";

    public final static String AUTO_BACKUP_ON_UPDATE = "auto_backup_data_when_update";
    public final static String PREMIUMIZE_API_KEY = "apikey_premiumize";

    public static final String DEFAULT_TAB = "default_tab_new_one";

    public static final String FORCE_TV_LANDSCAPE = "force_tv_landscape";
    public static final String HIDE_SEASON = "hide_season";
    public static final String HIDE_EPISODE = "hide_episode";
    public static final String SHOW_HINDI = "show_hindi";
    public static final String FILTER_OUT_LANGUAGE = "filter_out_language";
    public static final String MEDIA_POSTER_SIZE = "media_poster_size";
    public static final String ADULT_ENABLE = "adult_enable";
    public static final String REAL_DEBRID_ONLY = "realdebrid_only";
    public static final String SUBTITLE_COLOR_INDEX = "subtitle_color_index";
    public static final String SUBTITLE_COLOR_CODE = "subtitle_color_code";
    public static final String ENABLE_CMS = "enable_cms";
    public static final String TMDB_KEY = "tmdb_key";
    public static final String STORAGE_ROOT_PATH = "/storage/emulated/0";
    public static final String IRON_ENABLE = "iron_enable";
    public static final String IRON_TV_ENABLE = "irontv_enable";
    public static final String PARTNER_ID_ONE = "YOUR_PARTNER_ID_ONE";
    public static final String PARTNER_ID_THREE = "YOUR_PARTNER_ID_THREE";

    public static final String VIDEO_TYPE = "video";
    public static final String HIDE_POSTER = "hide_poster";
    public static final String HIDE_TITLE_AND_YEAR = "hide_title_and_year";
    public static final String HIDE_EPISODE_THUMB = "hide_episode_thumb";
    public static final String MOVIE_COLLECTION_CONFIG = "config_collection_movie";
    public static final String TV_COLLECTION_CONFIG = "config_collection_tv";

    public static final String EXIT_COUNT_DETAIL = "count_exit_detail";
    public static final String EXIT_COUNT_LINK = "count_exit_link";
    public static final String EXIT_COUNT_SEARCH = "count_exit_search";
    public static final String AUTO_CONFIG_UPDATE = "auto_config_update";


    public final static String TMDB_IMAGE_ORIGINAL_URL = "http://image.tmdb.org/t/p/original/";
    public final static String TMDB_IMAGE_W342_URL = "http://image.tmdb.org/t/p/w342/";
    public static final String TMDB_IMAGE_W780_URL = "http://image.tmdb.org/t/p/w780/";
    public final static String TMDB_IMAGE_W1280_URL = "http://image.tmdb.org/t/p/w1280/";

    public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
    public static final String SECRET_HASH_KEY = "YOUR_SECRET_HASH_KEY";

    public static final String HASH_KEY_TWO = "YOUR_HASH_KEY_TWO";



    /**
     * These hold the strings "1" to "5", not ints, so they are compared with equals and must be
     * parsed before any arithmetic.
     */
    public static final String SOURCE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final String VALUE_THREE = "3";
    public static final String VALUE_FOUR = "4";
    public static final String VALUE_FIVE = "5";

    /**
     * All lower case, so an equals check against mixed-case text such as "Mixdrop" fails.
     */
    public final static String UPSTREAM_NAME = "upstream";
    public final static String MIXDROP_NAME = "mixdrop";
    public final static String SBPLAY_NAME = "sbplay";

    public final static String MIXDROP_CONFIG = "mixdrop_config";
    public final static String USER_AGENT_KEY = "op_user_agent";


    public final static String MOVIE_TYPE_KEY = "movie_type";
    public final static String MOVIE_TYPE = "movie";
    public final static String EPISODE_NUMBER_KEY = "episode_number";
    public final static String SEASON_NUMBER_KEY = "season_number";

    public final static String MOVIE_ID_KEY = "movie_id";
    public final static String MOVIE_IMDB_ID_KEY = "movie_imdb_id";
    public final static String MOVIE_COVER_KEY = "movie_cover";
    public final static String MOVIE_THUMB_KEY = "movie_thumb";
    public final static String MOVIE_TITLE_KEY = "movie_title";
    public final static String DURATION_CURRENT_KEY = "duration_current";

    public static final String PLAYER_LOCK = "player_lock";

    /**
     * No trailing slash, so any path appended here must begin with "/".
     */
    public final static String TRAKT_API_URL = "https://api.trakt.tv";
    public final static String TMDB_API_URL_SUFFIX = "://api.themoviedb.org";

}
