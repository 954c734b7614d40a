package com.myapp.android.model.playerPojo

import com.google.gson.annotations.SerializedName

/**
 * A poll shown in a class player, from the realtime database: a question with four options, open
 * until valid_till (epoch seconds). Its node also keeps the answer counters attempt_1..attempt_4.
 */
class Polldata {
    var id: String = ""
    var question: String = ""
    var option_1: String = ""
    var option_2: String = ""
    var option_3: String = ""
    var option_4: String = ""
    /**
     * Epoch seconds kept as a string, "0" when missing; parse it before comparing with the clock.
     */
    @SerializedName("valid_till")
    var validTill: String = "0"
}
