DROP TABLE IF EXISTS `i_user`;
CREATE TABLE `i_user` (`_id` INTEGER PRIMARY KEY, `nick` TEXT, `avartar` TEXT, `birthday` TEXT, `gender` TEXT, `area` TEXT, `constellation` TEXT, `type` TEXT, `level` TEXT, `sns_token` TEXT, `sns_uid` TEXT, `token` TEXT, `whatsup` TEXT, `last_ip` TEXT, `last_area` TEXT, `last_device` TEXT, `last_time` TEXT, `create_time` TEXT, `wb_uid` TEXT, `wb_name` TEXT, `timeline_driftstar` TEXT, `ds_throw_num` INTEGER, `ds_max_num` INTEGER, `ds_date` TEXT);
DROP TABLE IF EXISTS `i_plugin`;
CREATE TABLE `i_plugin` (`_id` INTEGER PRIMARY KEY, `name` TEXT, `avartar` TEXT, `desc` TEXT, `type` TEXT, `avaliable_version` INTEGER, `follower_num` INTEGER, `create_time` TEXT, `me_followed` INTEGER);
DROP TABLE IF EXISTS `i_plugin_menu`;
CREATE TABLE `i_plugin_menu` (`_id` INTEGER PRIMARY KEY, `name` TEXT, `plugin_id` INTEGER, `parent_id` INTEGER, `event_type` TEXT, `event_value` TEXT, `need_login` INTEGER);
DROP TABLE IF EXISTS `i_meabout`;
CREATE TABLE `i_meabout` (`_id` INTEGER PRIMARY KEY, `to_user_id` INTEGER, `user_id` INTEGER, `content_type` TEXT, `content_id` INTEGER, `content` TEXT, `desc` TEXT, `ip` TEXT, `area` TEXT, `user_nick` TEXT, `user_avartar` TEXT, `user_constel` TEXT, `user_gender` TEXT, `create_time` TEXT);
