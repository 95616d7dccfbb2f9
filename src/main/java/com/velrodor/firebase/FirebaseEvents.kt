/*
 * Defines a fixed catalogue of constants, each pairing a Kotlin identifier with one lowercase,
 * underscore-separated string held in value. Entries are laid out in blocks per screen or flow:
 * usually an entry whose string starts with view_, then action entries that share that screen's
 * prefix in both name and string. The enum only holds these strings and does not send, store or
 * validate them, so callers read value to get the text. It keeps no mutable state and needs no
 * call order, but entry order fixes each constant's ordinal and its position in entries and
 * values().
 */
package com.velrodor.firebase

/**
 * value is the only per-entry data, and it is what callers must compare or emit, not name. The two
 * usually match after lowercasing, yet several differ, so deriving one from the other gives the
 * wrong string for those entries. Kotlin checks neither the format nor the uniqueness of these
 * strings, so two entries sharing one value would still compile. Across every entry here, the
 * longest values run to exactly 40 characters and none goes past that.
 */
enum class FirebaseEvents(val value: String) {
    /**
     * Each screen block opens the same way: an entry whose string starts with view_, followed by
     * entries that carry the screen's prefix and end in an action such as _selected. Here
     * view_introductory is followed by the two introductory choices, and the sign-in block follows
     * the same pattern.
     */
    VIEW_INTRODUCTORY("view_introductory"),
    INTRODUCTORY_GET_STARTED_SELECTED("introductory_get_started_selected"),
    INTRODUCTORY_SIGN_IN_SELECTED("introductory_sign_in_selected"),
    VIEW_SIGN_IN("view_sign_in"),
    SIGN_IN_SIGN_UP_SELECTED("sign_in_sign_up_selected"),
    SIGN_IN_BUTTON_CLICKED("sign_in_button_clicked"),
    SIGN_IN_FORGOT_PASSWORD_SELECTED("sign_in_forgot_password_selected"),
    SIGN_IN_NEED_HELP_SIGNING_IN_SELECTED("sign_in_need_help_signing_in_selected"),
    SIGN_IN_SHOW_INVALID_CRED("sign_in_show_invalid_cred"),
    /**
     * Every string in the calculate-macros block starts with calculate_macros_, which already
     * takes 17 characters and leaves less room for the action part; see the percent entries below.
     */
    VIEW_CALCULATE_MACROS("view_calculate_macros"),
    CALCULATE_MACROS_BACK_SELECTED("calculate_macros_back_selected"),
    CALCULATE_MACROS_HELP_FAQ_SELECTED("calculate_macros_help_faq_selected"),
    CALCULATE_MACROS_GENDER_SELECTED("calculate_macros_gender_selected"),
    CALCULATE_MACROS_UNIT_SELECTED("calculate_macros_unit_selected"),
    CALCULATE_MACROS_NEXT_SELECTED("calculate_macros_next_selected"),
    CALCULATE_MACROS_FAT_SELECTED("calculate_macros_fat_selected"),
    /**
     * calculate_macros_activity_level_selected is 10 + 7 + 9 + 6 + 8 = 40 characters, one of three
     * values at the longest length found in this enum.
     */
    CALCULATE_MACROS_ACTIVITY_LEVEL_SELECTED("calculate_macros_activity_level_selected"),
    CALCULATE_MACROS_DIET_TYPE_SELECTED("calculate_macros_diet_type_selected"),
    CALCULATE_MACROS_PROTEIN_RATIO_SELECTED("calculate_macros_protein_ratio_selected"),
    CALCULATE_MACROS_GOAL_SELECTED("calculate_macros_goal_selected"),
    /**
     * The string says pct where the constant says PERCENT, and the fat and protein entries on the
     * next two lines do the same. Lowercasing the name would give
     * calculate_macros_carb_percent_selected, which is not this value. The spelled-out protein
     * form would be 41 characters against 37 for the pct form, longer than any value in the enum.
     */
    CALCULATE_MACROS_CARB_PERCENT_SELECTED("calculate_macros_carb_pct_selected"),
    CALCULATE_MACROS_FAT_PERCENT_SELECTED("calculate_macros_fat_pct_selected"),
    CALCULATE_MACROS_PROTEIN_PERCENT_SELECTED("calculate_macros_protein_pct_selected"),
    CALCULATE_MACROS_DEFICIT_SELECTED("calculate_macros_deficit_selected"),
    CALCULATE_MACROS_GAIN_SELECTED("calculate_macros_gain_selected"),
    CALCULATE_MACROS_CALCULATE_SELECTED("calculate_macros_calculate_selected"),
    VIEW_SIGN_UP("view_sign_up"),
    SIGN_UP_SIGN_UP_SELECTED("sign_up_sign_up_selected"),
    SIGN_UP_TAP_TO_SIGN_IN_SELECTED("sign_up_tap_to_sign_in_selected"),
    VIEW_APP_TUTORIAL("view_app_tutorial"),
    APP_TUTORIAL_SKIP_SELECTED("app_tutorial_skip_selected"),
    /**
     * Unlike most VIEW_ entries, this one continues the tutorial block instead of opening a new
     * one, so a view_ prefix alone does not mark the first entry of a block.
     */
    VIEW_APP_TUTORIAL_NEXT_STEP("view_app_tutorial_next_step"),
    VIEW_GO_PREMIUM("view_go_premium"),
    GO_PREMIUM_FREE_VERSION_SELECTED("go_premium_free_version_selected"),
    GO_PREMIUM_GO_PREMIUM_SELECTED("go_premium_go_premium_selected"),
    VIEW_CHOOSE_SUB("view_choose_sub"),
    CHOOSE_SUB_TAB_SELECTED("choose_sub_tab_selected"),
    CHOOSE_SUB_RESTORED_PURCHASES_SELECTED("choose_sub_restored_purchases_selected"),
    CHOOSE_SUB_TERMS_DISCLOSURES_SELECTED("choose_sub_terms_disclosures_selected"),
    CHOOSE_SUB_BACK_SELECTED("choose_sub_back_selected"),
    CHOOSE_SUB_SUB_SELECTED("choose_sub_sub_selected"),
    VIEW_MACRO_TRACKER("view_macro_tracker"),
    MACRO_TRACKER_DATE_SELECTED("macro_tracker_date_selected"),
    MACRO_TRACKER_REFRESH_SWIPE("macro_tracker_refresh_swipe"),
    MACRO_TRACKER_RECIPE_SWIPE("macro_tracker_recipe_swipe"),
    /**
     * This entry and the add-meal entry three lines down sit inside the macro tracker block yet
     * carry the view_ prefix. The add-meal entry also ends in _selected, so it mixes both naming
     * patterns.
     */
    VIEW_MACRO_TRACKER_DELETE_RECIPE_DIALOG("view_macro_tracker_delete_recipe_dialog"),
    MACRO_TRACKER_DELETE_RECIPE_CONFIRMED("macro_tracker_delete_recipe_confirmed"),
    MACRO_TRACKER_MOVE_RECIPE_SELECTED("macro_tracker_move_recipe_selected"),
    VIEW_MACRO_TRACKER_ADD_MEAL_SELECTED("view_macro_tracker_add_meal_selected"),
    VIEW_CHOOSE_RECIPES("view_choose_recipes"),
    /**
     * The choose-recipes tab, search and barcode entries mirror the RECIPES_ entries further down,
     * except that the favorites tab is plural here and singular there. Only the prefix tells the
     * two screens apart, so an action shared by both screens needs an entry in each block.
     */
    CHOOSE_RECIPES_RECIPES_TAB_SELECTED("choose_recipes_recipes_tab_selected"),
    CHOOSE_RECIPES_FOODS_TAB_SELECTED("choose_recipes_foods_tab_selected"),
    CHOOSE_RECIPES_FAVORITES_TAB_SELECTED("choose_recipes_favorites_tab_selected"),
    CHOOSE_RECIPES_SEARCH_RECIPES_FOODS("choose_recipes_search_recipes_foods"),
    CHOOSE_RECIPES_BARCODE_SCANNER_SELECTED("choose_recipes_barcode_scanner_selected"),
    VIEW_MEAL_PLAN("view_meal_plan"),
    MEAL_PLAN_DATE_SELECTED("meal_plan_date_selected"),
    MEAL_PLAN_PLAN_TYPE_SELECTED("meal_plan_plan_type_selected"),
    MEAL_PLAN_EDIT_MODE_SELECTED("meal_plan_edit_mode_selected"),
    MEAL_PLAN_DOWNLOAD_PDF_SELECTED("meal_plan_download_pdf_selected"),
    MEAL_PLAN_RESET_PLAN_SELECTED("meal_plan_reset_plan_selected"),
    MEAL_PLAN_CLEAR_SELECTED("meal_plan_clear_selected"),
    MEAL_PLAN_SEND_TO_EMAIL_SELECTED("meal_plan_send_to_email_selected"),
    MEAL_PLAN_DAY_NUTRITIONS_SELECTED("meal_plan_day_nutritions_selected"),
    MEAL_PLAN_RECIPE_SWIPE("meal_plan_recipe_swipe"),
    /**
     * This dialog entry has no view_ prefix, unlike VIEW_MACRO_TRACKER_DELETE_RECIPE_DIALOG and
     * VIEW_RECIPE_DETAILS_DELETE_DIALOG. Grouping entries by a leading view_ would therefore leave
     * it among the action entries.
     */
    MEAL_PLAN_RECIPE_DELETE_DIALOG("meal_plan_recipe_delete_dialog"),
    /**
     * meal_plan_recipe_delete_confirm_selected counts 5 + 5 + 7 + 7 + 8 + 8 = 40 characters,
     * another value at the enum's longest length.
     */
    MEAL_PLAN_RECIPE_DELETE_CONFIRM_SELECTED("meal_plan_recipe_delete_confirm_selected"),
    MEAL_PLAN_RECIPE_MOVE_SELECTED("meal_plan_recipe_move_selected"),
    MEAL_PLAN_CREATE_LEFTOVERS_SELECTED("meal_plan_create_leftovers_selected"),
    MEAL_PLAN_RECIPE_DETAIL_SELECTED("meal_plan_recipe_detail_selected"),
    MEAL_PLAN_FAVORITE_SELECTED("meal_plan_favorite_selected"),
    MEAL_PLAN_SCROLL_TO_NEXT_PREV_DATE("meal_plan_scroll_to_next_prev_date"),
    VIEW_GROCERY_LIST("view_grocery_list"),
    GROCERY_LIST_CHANGE_DATE("grocery_list_change_date"),
    GROCERY_LIST_SWIPE_REFRESH("grocery_list_swipe_refresh"),
    GROCERY_LIST_SWIPE_ITEM_RIGHT("grocery_list_swipe_item_right"),
    GROCERY_LIST_SWIPE_ITEM_LEFT("grocery_list_swipe_item_left"),
    GROCERY_LIST_ITEM_SELECTED("grocery_list_item_selected"),
    GROCERY_LIST_ITEM_INFO_SELECTED("grocery_list_item_info_selected"),
    GROCERY_LIST_ADD_ITEM_SELECTED("grocery_list_add_item_selected"),
    GROCERY_LIST_ITEM_SHOP_SELECTED("grocery_list_item_shop_selected"),
    VIEW_MORE("view_more"),
    MORE_EDIT_PROFILE_SELECTED("more_edit_profile_selected"),
    MORE_MEAL_PREP_SELECTED("more_meal_prep_selected"),
    MORE_MY_MACROS_SELECTED("more_my_macros_selected"),
    MORE_MANAGE_SUBSCRIPTION_SELECTED("more_manage_subscription_selected"),
    MORE_APP_HELP_SUPPORT_SELECTED("more_app_help_support_selected"),
    MORE_KETO_SUPPORT_GROUP_SELECTED("more_keto_support_group_selected"),
    MORE_KETO_INGREDIENTS_DISCOUNT_SELECTED("more_keto_ingredients_discount_selected"),
    MORE_WHOLESOME_YUM_WEBSITE_SELECTED("more_wholesome_yum_website_selected"),
    MORE_TERMS_CONDITIONS_SELECTED("more_terms_conditions_selected"),
    MORE_LOGOUT_SELECTED("more_logout_selected"),
    MORE_RATE_THIS_APP_SELECTED("more_rate_this_app_selected"),
    VIEW_MEAL_PREP("view_meal_prep"),
    MEAL_PREP_DATE_SELECTED("meal_prep_date_selected"),
    MEAL_PREP_INSTRUCTIONS_EDIT_SELECTED("meal_prep_instructions_edit_selected"),
    MEAL_PREP_DOWNLOAD_PDF_SELECTED("meal_prep_download_pdf_selected"),
    MEAL_PREP_SEND_TO_EMAIL_SELECTED("meal_prep_send_to_email_selected"),
    VIEW_MY_MACROS("view_my_macros"),
    MY_MACROS_CALCULATE_SELECTED("my_macros_calculate_selected"),
    MY_MACROS_MANUALLY_ENTER_SELECTED("my_macros_manually_enter_selected"),
    MY_MACROS_HELP_AND_FAQ_SELECTED("my_macros_help_and_faq_selected"),
    MY_MACROS_REFRESH("my_macros_refresh"),
    VIEW_ADD_GROCERY_ITEM("view_add_grocery_item"),
    ADD_GROCERY_ITEM_SEARCH("add_grocery_item_search"),
    ADD_GROCERY_ITEM_ITEM_SELECTED("add_grocery_item_item_selected"),
    ADD_GROCERY_ITEM_BACK_SELECTED("add_grocery_item_back_selected"),
    ADD_GROCERY_ITEM_ADD_SELECTED("add_grocery_item_add_selected"),
    VIEW_SUBSCRIPTION_CONTACT_FORM("view_subscription_contact_form"),
    SUBSCRIPTION_CONTACT_FORM_OPEN_REQUEST("subscription_contact_form_open_request"),
    SUBSCRIPTION_CONTACT_FORM_BACK_SELECTED("subscription_contact_form_back_selected"),
    VIEW_BARCODE_SCANNER("view_barcode_scanner"),
    BARCODE_SCANNER_BACK_SELECTED("barcode_scanner_back_selected"),
    BARCODE_SCANNER_SCAN_SELECTED("barcode_scanner_scan_selected"),
    BARCODE_SCANNER_SEARCH("barcode_scanner_search"),
    BARCODE_SCANNER_CUSTOM_FOOD("barcode_scanner_custom_food"),
    BARCODE_SCANNER_COOKBOOK_SCAN("barcode_scanner_cookbook_scan"),
    BARCODE_SCANNER_COOKBOOK_MESSAGE("barcode_scanner_cookbook_message"),
    VIEW_RECIPE_NOTES("view_recipe_notes"),
    RECIPE_NOTES_BACK_SELECTED("recipe_notes_back_selected"),
    RECIPE_NOTES_ACCEPT_SELECTED("recipe_notes_accept_selected"),
    VIEW_EDIT_PROFILE("view_edit_profile"),
    EDIT_PROFILE_BACK_SELECTED("edit_profile_back_selected"),
    EDIT_PROFILE_SAVE_SELECTED("edit_profile_save_selected"),
    VIEW_RECIPE_DETAILS("view_recipe_details"),
    RECIPE_DETAILS_SHARE_RECIPE_SELECTED("recipe_details_share_recipe_selected"),
    RECIPE_DETAILS_NOTES_SELECTED("recipe_details_notes_selected"),
    RECIPE_DETAILS_FAVORITE_SELECTED("recipe_details_favorite_selected"),
    RECIPE_DETAILS_RECIPE_MOVE_SELECTED("recipe_details_recipe_move_selected"),
    RECIPE_DETAILS_DELETE_CONFIRM_SELECTED("recipe_details_delete_confirm_selected"),
    VIEW_RECIPE_DETAILS_DELETE_DIALOG("view_recipe_details_delete_dialog"),
    RECIPE_DETAILS_RESET_DEFAULT("recipe_details_reset_default"),
    RECIPE_DETAILS_SERVING_SIZE_RECIPE("recipe_details_serving_size_recipe"),
    RECIPE_DETAILS_SERVING_RECIPE("recipe_details_serving_recipe"),
    VIEW_SUPPORT_CONTACT_FORM("view_support_contact_form"),
    SUPPORT_CONTACT_FORM_SELECT_SCREENSHOTS("support_contact_form_select_screenshots"),
    SUPPORT_CONTACT_FORM_BACK_SELECTED("support_contact_form_back_selected"),
    SUPPORT_CONTACT_FORM_SENT("support_contact_form_sent"),
    VIEW_RECIPES_LIST("view_recipes_list"),
    RECIPES_LIST_BACK_SELECTED("recipes_list_back_selected"),
    /**
     * Filter-by is the only recipes-list action whose name and string begin with view_.
     * FAVORITES_TAB_FILTER_BY_SELECTED further down has no such prefix, so the two filter entries
     * follow different patterns.
     */
    VIEW_RECIPES_LIST_FILTER_BY_SELECTED("view_recipes_list_filter_by_selected"),
    RECIPES_LIST_SEARCH_SELECTED("recipes_list_search_selected"),
    RECIPES_LIST_FAVORITE_SELECTED("recipes_list_favorite_selected"),
    RECIPES_LIST_ADD_MACRO_TRACKER_SELECTED("recipes_list_add_macro_tracker_selected"),
    RECIPES_LIST_ADD_MEAL_PLAN_SELECTED("recipes_list_add_meal_plan_selected"),
    RECIPES_LIST_REFRESH("recipes_list_refresh"),
    VIEW_RECIPES("view_recipes"),
    RECIPES_RECIPES_TAB_SELECTED("recipes_recipes_tab_selected"),
    RECIPES_FOODS_TAB_SELECTED("recipes_foods_tab_selected"),
    RECIPES_FAVORITE_TAB_SELECTED("recipes_favorite_tab_selected"),
    RECIPES_SEARCH_RECIPES_FOODS("recipes_search_recipes_foods"),
    RECIPES_BARCODE_SCANNER_SELECTED("recipes_barcode_scanner_selected"),
    VIEW_RECIPES_TAB("view_recipes_tab"),
    RECIPES_TAB_CATEGORY_SELECTED("recipes_tab_category_selected"),
    RECIPES_TAB_ADD_CUSTOM_SELECTED("recipes_tab_add_custom_selected"),
    VIEW_FOODS_TAB("view_foods_tab"),
    FOODS_TAB_CATEGORY_SELECTED("foods_tab_category_selected"),
    FOODS_TAB_ADD_CUSTOM_SELECTED("foods_tab_add_custom_selected"),
    VIEW_FAVORITES_TAB("view_favorites_tab"),
    FAVORITES_TAB_FAVORITE_ICON_SELECTED("favorites_tab_favorite_icon_selected"),
    FAVORITES_TAB_ADD_MEAL_PLAN_SELECTED("favorites_tab_add_meal_plan_selected"),
    /**
     * favorites_tab_add_macro_tracker_selected is 10 + 4 + 4 + 6 + 8 + 8 = 40 characters, the
     * third value at the longest length found here.
     */
    FAVORITES_TAB_ADD_MACRO_TRACKER_SELECTED("favorites_tab_add_macro_tracker_selected"),
    FAVORITES_TAB_FILTER_BY_SELECTED("favorites_tab_filter_by_selected"),
    FAVORITES_TAB_ITEM_DETAILS_SELECTED("favorites_tab_item_details_selected"),
    VIEW_RECIPE_REVIEW("view_recipe_review"),
    RECIPE_REVIEW_SEE_ALL_COMMENTS("recipe_review_see_all_comments"),
    RECIPE_REVIEW_REPLAY_SELECTED("recipe_review_replay_selected"),
    RECIPE_REVIEW_LEAVE_REVIEW("recipe_review_leave_review"),
    RECIPE_REVIEW_STAR_SELECTED("recipe_review_star_selected"),
    /**
     * This entry's name and string start with recipes_review_ rather than the recipe_review_ used
     * by the rest of its block. Matching the review block by the recipe_review_ prefix therefore
     * skips it.
     */
    RECIPES_REVIEW_ADD_REVIEW("recipes_review_add_review"),
    RECIPE_REVIEW_BACK_SELECTED("recipe_review_back_selected"),
    RECIPE_REVIEW_ACCEPT_SELECTED("recipe_review_accept_selected"),
    VIEW_COPY_MOVE_MEALS("view_copy_move_meals"),
    COPY_MOVE_MEALS_ACTION_SELECTED("copy_move_meals_action_selected"),
    COPY_MOVE_MEALS_DATE_SELECTED("copy_move_meals_date_selected"),
    COPY_MOVE_MEALS_MEAL_SELECTED("copy_move_meals_meal_selected"),
    COPY_MOVE_MEALS_DELETE_MEAL_SELECTED("copy_move_meals_delete_meal_selected"),
    COPY_MOVE_MEALS_BACK_SELECTED("copy_move_meals_back_selected"),
    COPY_MOVE_MEALS_ACCEPT_SELECTED("copy_move_meals_accept_selected"),
    VIEW_SAVE_GROUPS("view_save_groups"),
    SAVE_GROUPS_ADD_BTN_SELECTED("save_groups_add_btn_selected"),
    SAVE_GROUPS_ADD_TO_TAB_SELECTED("save_groups_add_to_tab_selected"),
    SAVE_GROUPS_DATE_SELECTED("save_groups_date_selected"),
    SAVE_GROUPS_MEAL_SELECTED("save_groups_meal_selected"),
    SAVE_GROUPS_BACK_SELECTED("save_groups_back_selected"),
    SAVE_GROUPS_ACCEPT_SELECTED("save_groups_accept_selected"),
    SAVE_GROUPS_PLUS_SELECTED("save_groups_plus_selected"),
    SAVE_GROUPS_ADD_PHOTO_SELECTED("save_groups_add_photo_selected"),
    SAVE_GROUPS_GROUP_NAME_SELECTED("save_groups_group_name_selected"),
    SAVE_GROUPS_ADD_MEAL_BTN_SELECTED("save_groups_add_meal_btn_selected"),
    SAVE_GROUPS_DELETE_MEAL_SELECTED("save_groups_delete_meal_selected"),
    VIEW_COOKBOOK_RECIPES("view_cookbook_recipes"),
    COOKBOOK_RECIPES_ORDER_NOW("cookbook_recipes_order_now"),
    /**
     * This entry uses the singular cookbook_recipe_ while the other three cookbook entries use
     * cookbook_recipes_, so the same prefix caution applies to this block.
     */
    COOKBOOK_RECIPE_REGISTER("cookbook_recipe_register"),
    COOKBOOK_RECIPES_SKIP("cookbook_recipes_skip"),
    COOKBOOK_RECIPES_SCAN("cookbook_recipes_scan"),
    VIEW_DELETE_ACCOUNT("view_delete_account"),
    DELETE_ACCOUNT_NEXT("delete_account_next"),
    DELETE_ACCOUNT_FEEDBACK("delete_account_feedback"),
    DELETE_ACCOUNT_CHECKBOX_SELECTED("delete_account_checkbox_selected"),
    DELETE_ACCOUNT_DELETE_BTN("delete_account_delete_btn"),
    DELETE_ACCOUNT_MANAGE_SUBSCRIPTION("delete_account_manage_subscription"),
    DELETE_ACCOUNT_CANCEL("delete_account_cancel"),
    DELETE_ACCOUNT_BACK("delete_account_back"),
    VIEW_WATER_TRACKER("view_water_tracker"),
    WATER_TRACKER_SETTINGS("water_tracker_settings"),
    WATER_TRACKER_EDIT_FLUID_OUNCE("water_tracker_edit_fluid_ounce"),
    WATER_TRACKER_CHANGE_CONTAINER("water_tracker_change_container"),
    WATER_TRACKER_ADD("water_tracker_add"),
    WATER_TRACKER_BACK("water_tracker_back"),
    WATER_TRACKER_SAVE_SETTINGS("water_tracker_save_settings"),
    WATER_TRACKER_RESET_SETTINGS("water_tracker_reset_settings"),
    /**
     * Most recipe-customization entries have no _selected suffix; each string is just the block
     * prefix plus the field or button, for example recipe_customization_name.
     */
    VIEW_RECIPE_CUSTOMIZATION("view_recipe_customization"),
    RECIPE_CUSTOMIZATION_CHANGE_IMAGE("recipe_customization_change_image"),
    RECIPE_CUSTOMIZATION_DELETE_IMAGE("recipe_customization_delete_image"),
    RECIPE_CUSTOMIZATION_NAME("recipe_customization_name"),
    RECIPE_CUSTOMIZATION_DESCRIPTION("recipe_customization_description"),
    RECIPE_CUSTOMIZATION_PREP_TIME("recipe_customization_prep_time"),
    RECIPE_CUSTOMIZATION_COOK_TIME("recipe_customization_cook_time"),
    RECIPE_CUSTOMIZATION_TOTAL_TIME("recipe_customization_total_time"),
    RECIPE_CUSTOMIZATION_OF_SERVINGS("recipe_customization_of_servings"),
    RECIPE_CUSTOMIZATION_SERVING_SIZE("recipe_customization_serving_size"),
    RECIPE_CUSTOMIZATION_ADD_INGREDIENTS("recipe_customization_add_ingredients"),
    RECIPE_CUSTOMIZATION_DELETE_INGREDIENTS("recipe_customization_delete_ingredients"),
    RECIPE_CUSTOMIZATION_ADD_INSTRUCTION("recipe_customization_add_instruction"),
    RECIPE_CUSTOMIZATION_DELETE_INSTRUCTION("recipe_customization_delete_instruction"),
    RECIPE_CUSTOMIZATION_BACK_BTN("recipe_customization_back_btn"),
    /**
     * As the last entry, this one has no trailing comma, so adding an entry after it needs a comma
     * here first. No semicolon follows because the enum has no members beyond value. Adding a
     * property or function to the body would need a semicolon after the final entry.
     */
    RECIPE_CUSTOMIZATION_ACCEPT_BTN("recipe_customization_accept_btn")

}
