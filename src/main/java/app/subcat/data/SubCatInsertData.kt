/*
 * Reads the all_cat and master_cat arrays from a JSON response into category lists. Then, on the
 * main thread, it chooses where the activity's navigation starts and installs the graph. The graph
 * is set with the activity's intent extras as start arguments, so any extra written before
 * setGraph reaches the start fragment.
 */
package app.subcat.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.myapp.android.R
import com.myapp.android.table.MasteAllCatTable
import com.myapp.android.table.MasterCat
import com.myapp.android.theme.activity.SubCatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Parses the category lists from json and picks the start destination of the activity's nav graph.
class SubCatInsertData(private val json: JSONObject,
    private val activity: SubCatActivity
) {
    /**
     * Parsing runs on the caller's dispatcher. Only the choice of start destination and setGraph
     * switch to Dispatchers.Main, because they touch the activity's navigation.
     */
    suspend fun insertData() {
        val insertAllCat = mutableListOf<MasteAllCatTable>()
        val insertMasterCat = mutableListOf<MasterCat>()

        // A missing key, a null array or an empty array leaves the list empty, which later sends
        // the start to home.
        if (json.has("all_cat")) {
            val arr = json.optJSONArray("all_cat")
            if (arr != null && arr.length() > 0) {
                // The TypeToken keeps the generic element type, so Gson builds MasteAllCatTable
                // objects rather than plain maps.
                val type = object : TypeToken<ArrayList<MasteAllCatTable>>() {}.type
                val list: ArrayList<MasteAllCatTable> = Gson().fromJson(arr.toString(), type)
                insertAllCat.addAll(list)
            }
        }

        if (json.has("master_cat")) {
            val arr = json.optJSONArray("master_cat")
            if (arr != null && arr.length() > 0) {
                val type = object : TypeToken<ArrayList<MasterCat>>() {}.type
                val list: ArrayList<MasterCat> = Gson().fromJson(arr.toString(), type)
                insertMasterCat.addAll(list)
            }
        }

        withContext(Dispatchers.Main) {
            // Opens the course screen directly when the first master category has exactly one
            // root category with exactly one child; otherwise starts at home.
            if (insertAllCat.isNotEmpty() && insertMasterCat.isNotEmpty()) {

                // Example: master_cat [{id "5"}] and all_cat [{id "10", master_type "5", parent_id
                // "0"}, {id "11", parent_id "10"}] give parent [10] and child [11]. So sub_cate_id
                // becomes "11" and the course fragment is the start. Only the first master
                // category is checked.
                val parent = insertAllCat
                    .filter {
                        it.master_type == insertMasterCat[0].id &&
                                it.parent_id == "0"
                    }

                if (parent.isNotEmpty()) {

                    if (parent.size == 1) {

                        // Children are matched by parent_id alone, without checking master_type.
                        val child = insertAllCat
                            .filter { it.parent_id == parent[0].id }

                        if (child.isNotEmpty()) {

                            if (child.size == 1) {

                                // These extras are written into the activity intent before
                                // setGraph below, which passes intent.extras as the start
                                // destination's arguments.
                                activity.intent.putExtra(
                                    "sub_cate_id",
                                    child[0].id
                                )

                                activity.intent.putExtra(
                                    "sub_cat",
                                    activity.subCat
                                )

                                activity.intent.putExtra(
                                    "revert_api",
                                    activity.getRevertApi()
                                )

                                activity.navGraph.setStartDestination(
                                    R.id.subCatCourseFragment
                                )

                            } else {

                                activity.navGraph.setStartDestination(
                                    R.id.homeFragment
                                )
                            }

                        } else {

                            activity.navGraph.setStartDestination(
                                R.id.homeFragment
                            )
                        }

                    } else {

                        activity.navGraph.setStartDestination(
                            R.id.homeFragment
                        )
                    }

                } else {

                    activity.navGraph.setStartDestination(
                        R.id.homeFragment
                    )
                }

            } else {

                activity.navGraph.setStartDestination(
                    R.id.homeFragment
                )
            }

            activity.navController.setGraph(
                activity.navGraph,
                activity.intent.extras
            )
        }
    }

}
