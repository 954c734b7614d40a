/*
 * Carries every field any request may send, as Strings plus one nested LocationInfo, and a screen
 * fills only the ones its endpoint expects. Gson reads the private fields by reflection, so each
 * field name, underscores and spelling included, is the JSON key. The getters and setters play no
 * part in what is written. There is no declared constructor, so a new instance starts with every
 * field null.
 */
package com.myapp.android.encryptionModel;

/**
 * A request body: the fields a screen sets for one endpoint. Gson writes it under the field names
 * (unset fields are left out) and EncryptionUtil encrypts the JSON.
 */
public class EncryptionData {

    private String address_id;
    private String api_version;
    private String cart_id;
    private String category;
    private String city;
    /**
     * city and city_id, like state and state_id, are independent keys; the class does not keep a
     * name and its id in step.
     */
    private String city_id;
    private String comment;
    private String coupon_code;
    private String course_id;
    /**
     * course_ids is one String, not a list, so whatever joined text the caller sets is sent as a
     * single JSON string value.
     */
    private String course_ids;
    private String course_type;
    private String delivery_price;
    private String description;
    private String device_id;
    private String device_name;
    /**
     * The key is written as device_tokken, exactly as spelled here.
     */
    private String device_tokken;
    private String doubt_id;
    private String download_click;
    private String email;
    /**
     * ext and size are Strings like the rest, so a file size is sent as text: 2048 set as "2048"
     * is written "size":"2048".
     */
    private String ext;
    private String extender_id;
    private String file_id;
    private String file_url;
    /**
     * Flags and counts such as first_attempt, download_click and resend are Strings too, so Gson
     * writes them quoted: setResend("1") gives "resend":"1", never a JSON number or boolean.
     */
    private String first_attempt;
    private String folder_id;
    private String id;
    private String index;
    /**
     * The is_ fields are Strings like the rest. Setting is_paid to "0" or to an empty string still
     * writes the key, because Gson omits a field only when it is null.
     */
    private String is_doubt;
    private String is_paid;
    private String is_pin;
    private String is_registration;
    private String is_social;
    private String key;
    /**
     * lang and theme are sent as the caller sets them; the class supplies no default value.
     */
    private String lang;
    private String layer;
    /**
     * main_cat, master_cat and sub_cat are separate keys, and nothing here requires one when
     * another is set.
     */
    private String main_cat;
    private String master_cat;
    private String mobile;
    private String my_copy;
    private String my_doubt;
    private String my_like;
    private String name;
    private String notification;
    private String otp;
    private String old_password;
    /**
     * page is a String, so the caller turns a page number into text first: page 2 goes as
     * "page":"2".
     */
    private String page;
    private String parent_id;
    /**
     * password and old_password are sent as set; this class does not change them between the
     * setter and serialization.
     */
    private String password;
    private String pay_via;
    private String post_id;
    private String post_pin;
    private String post_transaction_id;
    private String post_type;
    /**
     * pre_transaction_id and post_transaction_id are separate keys. Setting one leaves the other
     * as it was: null, unless an earlier call on the same instance set it.
     */
    private String pre_transaction_id;
    /**
     * price and price_sp are text, so amounts keep whatever format the caller gives: "499.00"
     * stays "499.00", with no rounding or parsing here.
     */
    private String price;
    private String price_sp;
    private String profile_picture;
    private String purchase_type;
    private String query_id;
    private String question;
    private String resend;
    private String revert_api;
    /**
     * search is sent exactly as typed, leading or trailing spaces included.
     */
    private String search;
    private String size;
    private String state;
    private String state_id;
    private String sub_cat;
    private String subject_id;
    private String test_id;
    private String text;
    private String theme;
    private String tile_id;
    private String title;
    private String topic_id;
    /**
     * transaction_status and txn_id are plain Strings. The class sets no status itself, so a
     * status the caller never sets is simply absent from the JSON.
     */
    private String transaction_status;
    private String txn_id;
    private String type;
    private String user_id;
    /**
     * vidhansabha and villege are written under these exact spellings.
     */
    private String vidhansabha;
    private String villege;
    /**
     * location is the one non-String field. When set, Gson writes it as a nested JSON object built
     * from LocationInfo's own fields; when null, the key is absent.
     */
    private LocationInfo location;

    /**
     * Every setter only stores the value, and a later set replaces the earlier one. An instance
     * reused for a second request still sends every field the first left set, so use a new
     * instance or null out fields the next endpoint must not receive.
     */
    public String getAddress_id() { return address_id; }
    public void setAddress_id(String address_id) { this.address_id = address_id; }
    public String getApi_version() { return api_version; }
    public void setApi_version(String api_version) { this.api_version = api_version; }
    public String getCart_id() { return cart_id; }
    public void setCart_id(String cart_id) { this.cart_id = cart_id; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getCity() { return city; }
    public String getCity_id() { return city_id; }
    public void setCity_id(String city_id) { this.city_id = city_id; }
    public void setCity(String city) { this.city = city; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getCoupon_code() { return coupon_code; }
    public void setCoupon_code(String coupon_code) { this.coupon_code = coupon_code; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getCourse_ids() { return course_ids; }
    public void setCourse_ids(String course_ids) { this.course_ids = course_ids; }
    public String getCourse_type() { return course_type; }
    public void setCourse_type(String course_type) { this.course_type = course_type; }
    public String getDelivery_price() { return delivery_price; }
    public void setDelivery_price(String delivery_price) { this.delivery_price = delivery_price; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDevice_id() { return device_id; }
    public void setDevice_id(String device_id) { this.device_id = device_id; }
    public String getDevice_name() { return device_name; }
    public void setDevice_name(String device_name) { this.device_name = device_name; }
    public String getDevice_tokken() { return device_tokken; }
    public void setDevice_tokken(String device_tokken) { this.device_tokken = device_tokken; }
    public String getDoubt_id() { return doubt_id; }
    public void setDoubt_id(String doubt_id) { this.doubt_id = doubt_id; }
    public String getDownload_click() { return download_click; }
    public void setDownload_click(String download_click) { this.download_click = download_click; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public String getExtender_id() { return extender_id; }
    public void setExtender_id(String extender_id) { this.extender_id = extender_id; }
    public String getFile_id() { return file_id; }
    public void setFile_id(String file_id) { this.file_id = file_id; }
    public String getFile_url() { return file_url; }
    public void setFile_url(String file_url) { this.file_url = file_url; }
    public String getFirst_attempt() { return first_attempt; }
    public void setFirst_attempt(String first_attempt) { this.first_attempt = first_attempt; }
    public String getFolder_id() { return folder_id; }
    public void setFolder_id(String folder_id) { this.folder_id = folder_id; }
    /**
     * id and user_id are separate keys; setting one does not fill the other.
     */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
    public String getIs_doubt() { return is_doubt; }
    public void setIs_doubt(String is_doubt) { this.is_doubt = is_doubt; }
    public String getIs_paid() { return is_paid; }
    public void setIs_paid(String is_paid) { this.is_paid = is_paid; }
    public String getIs_pin() { return is_pin; }
    public void setIs_pin(String is_pin) { this.is_pin = is_pin; }
    public String getIs_registration() { return is_registration; }
    public void setIs_registration(String is_registration) { this.is_registration = is_registration; }
    public String getIs_social() { return is_social; }
    public void setIs_social(String is_social) { this.is_social = is_social; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getLang() { return lang; }
    public void setLang(String lang) { this.lang = lang; }
    public String getLayer() { return layer; }
    public void setLayer(String layer) { this.layer = layer; }
    public String getMain_cat() { return main_cat; }
    public void setMain_cat(String main_cat) { this.main_cat = main_cat; }
    public String getMaster_cat() { return master_cat; }
    public void setMaster_cat(String master_cat) { this.master_cat = master_cat; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getMy_copy() { return my_copy; }
    public void setMy_copy(String my_copy) { this.my_copy = my_copy; }
    public String getMy_doubt() { return my_doubt; }
    public void setMy_doubt(String my_doubt) { this.my_doubt = my_doubt; }
    public String getMy_like() { return my_like; }
    public void setMy_like(String my_like) { this.my_like = my_like; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNotification() { return notification; }
    public void setNotification(String notification) { this.notification = notification; }
    /**
     * otp and resend go under their own keys; nothing here links them, so a request that needs
     * both must set both.
     */
    public String getOtp() { return otp; }
    public void setOtp(String otp) { this.otp = otp; }
    public String getPage() { return page; }
    public void setPage(String page) { this.page = page; }
    public String getParent_id() { return parent_id; }
    public void setParent_id(String parent_id) { this.parent_id = parent_id; }
    public String getOld_password() { return old_password; }
    public void setOld_password(String old_password) { this.old_password = old_password; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getPay_via() { return pay_via; }
    public void setPay_via(String pay_via) { this.pay_via = pay_via; }
    public String getPost_id() { return post_id; }
    public void setPost_id(String post_id) { this.post_id = post_id; }
    public String getPost_pin() { return post_pin; }
    public void setPost_pin(String post_pin) { this.post_pin = post_pin; }
    public String getPost_transaction_id() { return post_transaction_id; }
    public void setPost_transaction_id(String post_transaction_id) { this.post_transaction_id = post_transaction_id; }
    public String getPost_type() { return post_type; }
    public void setPost_type(String post_type) { this.post_type = post_type; }
    public String getPre_transaction_id() { return pre_transaction_id; }
    public void setPre_transaction_id(String pre_transaction_id) { this.pre_transaction_id = pre_transaction_id; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPrice_sp() { return price_sp; }
    public void setPrice_sp(String price_sp) { this.price_sp = price_sp; }
    /**
     * profile_picture has a setter but no getter. Gson still writes it because it reads the field
     * directly, but other code cannot read the value back from this object.
     */
    public void setProfile_picture(String profile_picture) { this.profile_picture = profile_picture; }
    public String getPurchase_type() { return purchase_type; }
    public void setPurchase_type(String purchase_type) { this.purchase_type = purchase_type; }
    public String getQuery_id() { return query_id; }
    public void setQuery_id(String query_id) { this.query_id = query_id; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getResend() { return resend; }
    public void setResend(String resend) { this.resend = resend; }
    public String getRevert_api() { return revert_api; }
    public void setRevert_api(String revert_api) { this.revert_api = revert_api; }
    public String getSearch() { return search; }
    public void setSearch(String search) { this.search = search; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getState_id() { return state_id; }
    public void setState_id(String state_id) { this.state_id = state_id; }
    public String getSub_cat() { return sub_cat; }
    public void setSub_cat(String sub_cat) { this.sub_cat = sub_cat; }
    public String getSubject_id() { return subject_id; }
    public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
    public String getTest_id() { return test_id; }
    public void setTest_id(String test_id) { this.test_id = test_id; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTheme() { return theme; }
    public void setTheme(String theme) { this.theme = theme; }
    public String getTile_id() { return tile_id; }
    public void setTile_id(String tile_id) { this.tile_id = tile_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTopic_id() { return topic_id; }
    public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
    public String getTransaction_status() { return transaction_status; }
    public void setTransaction_status(String transaction_status) { this.transaction_status = transaction_status; }
    public String getTxn_id() { return txn_id; }
    public void setTxn_id(String txn_id) { this.txn_id = txn_id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getVidhansabha() { return vidhansabha; }
    public void setVidhansabha(String vidhansabha) { this.vidhansabha = vidhansabha; }
    public String getVillege() { return villege; }
    public void setVillege(String villege) { this.villege = villege; }
    /**
     * Setting location stores the caller's LocationInfo object itself, so changes made to that
     * object before serialization show up in the JSON.
     */
    public LocationInfo getLocation() { return location; }
    public void setLocation(LocationInfo location) { this.location = location; }
}
