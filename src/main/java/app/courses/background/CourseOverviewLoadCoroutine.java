/*
 * Coroutine body that fills a CourseOverviewFragment's web page view from the first overview tile.
 * The tile's metadata is turned into a string, parsed by Gson into a Data object and stored on the
 * fragment as descData. Its visibility field then picks the text to show: "0" shows description,
 * or description2 when description is empty; "1" shows only description with the R.string.english
 * subtitle; "2" shows only description2 with the R.string.hindi subtitle. The chosen text is
 * Base64-encoded and loaded into the web view, and updateChangeLangVisibility receives the parsed
 * data and the binding. When there are no tiles, no usable text or any other visibility value, the
 * header's empty view is shown and the content container is hidden.
 */
package app.courses.background;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.courses.modal.TileModel;
import com.myapp.android.model.overview.Data;

import app.util.AppUtils;
import app.databinding.WebPageBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.myapp.android.courses.fragment.CourseOverviewFragment$getTileData$3", f = "CourseOverviewFragment.kt", l = {}, m = "invokeSuspend")
public final class CourseOverviewLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CourseOverviewFragment this$0;

    public CourseOverviewLoadCoroutine(CourseOverviewFragment courseOverviewFragment, Continuation<? super CourseOverviewLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = courseOverviewFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CourseOverviewLoadCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CourseOverviewLoadCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The "1" and "2" branches share resources and str. When the fragment has no context, str
        // stays null and that null is what setText receives.
        Resources resources;
        String str = null;
        ResultKt.throwOnFailure(obj);
        // Only the first tile is read. An empty list skips parsing and shows the empty view
        // outside the try, where a null binding is not caught.
        if (!this.this$0.getOverviewTiles().isEmpty()) {
            TileModel tileModel = this.this$0.getOverviewTiles().get(0);
            TileModel tileModel2 = tileModel;
            try {
                Gson gson = new Gson();
                // toString of the metadata must give JSON that Gson can map to Data; a parse error
                // is an exception caught below, which leaves the view as it was.
                String jsonMetadata = tileModel2.getMetaData().toString();
                Object fromJson = gson.fromJson(jsonMetadata, Data.class);
                // If Gson yields null, this check throws, the catch below handles it, and descData
                // keeps its old value.
                Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(tilesIte\u2026ring(), Data::class.java)");
                this.this$0.setDescData((Data) fromJson);
                String visibility = this.this$0.getDescData().getVisibility();
                if (visibility != null) {
                    // The switch on hashCode is the string-switch form. A single-character
                    // string's hash is its character code, so "0", "1" and "2" hash to 48, 49 and
                    // 50, and each case confirms with equals before acting. A null visibility, any
                    // other value, or a hash match that fails equals reaches the empty view after
                    // the switch.
                    switch (visibility.hashCode()) {
                        case 48:
                            if (visibility.equals("0")) {
                                String data = this.this$0.getDescData().getDescription().getData();
                                // A null description or a null description text throws here and is
                                // caught below, which leaves the view as it was before this run,
                                // apart from descData.
                                Intrinsics.checkNotNullExpressionValue(data, "descData.description.data");
                                // Case "0" falls back in order: description first, then
                                // description2 when the description text is empty, then the empty
                                // view when both are empty.
                                if (data.length() > 0) {
                                    WebPageBinding webPageBinding = this.this$0.binding;
                                    Intrinsics.checkNotNull(webPageBinding);
                                    // setSelected(true) is what lets a TextView set to marquee
                                    // actually scroll, if its layout asks for that.
                                    webPageBinding.titleText.setText(this.this$0.getDescData().getDescription().getHeading());
                                    webPageBinding.titleText.setSelected(true);
                                    CourseOverviewFragment courseOverviewFragment = this.this$0;
                                    Activity activity = (Activity) courseOverviewFragment.getContext();
                                    // The text is Base64-encoded before it goes to loadWebContent
                                    // with the fragment's context cast to Activity; a non-Activity
                                    // context would throw ClassCastException, which is caught
                                    // below.
                                    String base64Encode = AppUtils.base64Encode(this.this$0.getDescData().getDescription().getData());
                                    AppUtils.loadWebContent(activity, base64Encode, webPageBinding.webView);
                                    webPageBinding.contentContainer.setVisibility(View.VISIBLE);
                                    Data descData = this.this$0.getDescData();
                                    courseOverviewFragment.updateChangeLangVisibility(descData, webPageBinding);
                                    webPageBinding.header.emptyView.setVisibility(View.GONE);
                                } else {
                                    String data2 = this.this$0.getDescData().getDescription2().getData();
                                    Intrinsics.checkNotNullExpressionValue(data2, "descData.description2.data");
                                    if (data2.length() > 0) {
                                        WebPageBinding webPageBinding2 = this.this$0.binding;
                                        Intrinsics.checkNotNull(webPageBinding2);
                                        webPageBinding2.titleText.setText(this.this$0.getDescData().getDescription2().getHeading());
                                        webPageBinding2.titleText.setSelected(true);
                                        CourseOverviewFragment courseOverviewFragment2 = this.this$0;
                                        Activity activity2 = (Activity) courseOverviewFragment2.getContext();
                                        String base64Encode2 = AppUtils.base64Encode(this.this$0.getDescData().getDescription2().getData());
                                        AppUtils.loadWebContent(activity2, base64Encode2, webPageBinding2.webView);
                                        webPageBinding2.contentContainer.setVisibility(View.VISIBLE);
                                        Data descData2 = this.this$0.getDescData();
                                        courseOverviewFragment2.updateChangeLangVisibility(descData2, webPageBinding2);
                                        webPageBinding2.header.emptyView.setVisibility(View.GONE);
                                    } else {
                                        WebPageBinding webPageBinding3 = this.this$0.binding;
                                        Intrinsics.checkNotNull(webPageBinding3);
                                        webPageBinding3.contentContainer.setVisibility(View.GONE);
                                        webPageBinding3.header.emptyView.setVisibility(View.VISIBLE);
                                    }
                                }
                                // After any of the three "0" outcomes, including the empty view,
                                // updateChangeLangVisibility runs again with the current descData
                                // and binding.
                                Data descData3 = this.this$0.getDescData();
                                WebPageBinding webPageBinding4 = this.this$0.binding;
                                Intrinsics.checkNotNull(webPageBinding4);
                                this.this$0.updateChangeLangVisibility(descData3, webPageBinding4);
                                return Unit.INSTANCE;
                            }
                            // Reached only when the hash is 48 but the string is not "0"; control
                            // then leaves the switch for the empty-view fallback.
                            break;
                        case 49:
                            if (visibility.equals("1")) {
                                String data3 = this.this$0.getDescData().getDescription().getData();
                                Intrinsics.checkNotNullExpressionValue(data3, "descData.description.data");
                                // Case "1" has no fallback to description2, so empty description
                                // text shows the empty view.
                                if (data3.length() > 0) {
                                    WebPageBinding webPageBinding5 = this.this$0.binding;
                                    Intrinsics.checkNotNull(webPageBinding5);
                                    webPageBinding5.titleText.setText(this.this$0.getDescData().getDescription().getHeading());
                                    webPageBinding5.titleText.setSelected(true);
                                    CourseOverviewFragment courseOverviewFragment3 = this.this$0;
                                    Activity activity3 = (Activity) courseOverviewFragment3.getContext();
                                    String base64Encode3 = AppUtils.base64Encode(this.this$0.getDescData().getDescription().getData());
                                    AppUtils.loadWebContent(activity3, base64Encode3, webPageBinding5.webView);
                                    // Here updateChangeLangVisibility runs before the container is
                                    // made visible, the reverse of the order used in the other
                                    // branches.
                                    Data descData4 = this.this$0.getDescData();
                                    courseOverviewFragment3.updateChangeLangVisibility(descData4, webPageBinding5);
                                    webPageBinding5.contentContainer.setVisibility(View.VISIBLE);
                                    webPageBinding5.header.emptyView.setVisibility(View.GONE);
                                    TextView textView = webPageBinding5.subtitleText;
                                    Context context2 = this.this$0.getContext();
                                    // getContext returns null once the fragment is detached; then
                                    // str stays null and the subtitle is set from that null.
                                    if (context2 != null && (resources = context2.getResources()) != null) {
                                        str = resources.getString(R.string.english);
                                    }
                                    textView.setText(str);
                                    return Unit.INSTANCE;
                                } else {
                                    WebPageBinding webPageBinding6 = this.this$0.binding;
                                    Intrinsics.checkNotNull(webPageBinding6);
                                    webPageBinding6.contentContainer.setVisibility(View.GONE);
                                    webPageBinding6.header.emptyView.setVisibility(View.VISIBLE);
                                    return Unit.INSTANCE;
                                }
                            }
                            break;
                        case 50:
                            if (visibility.equals("2")) {
                                String data4 = this.this$0.getDescData().getDescription2().getData();
                                Intrinsics.checkNotNullExpressionValue(data4, "descData.description2.data");
                                // Case "2" mirrors "1" with description2 and the R.string.hindi
                                // subtitle, and likewise has no fallback to description.
                                if (data4.length() > 0) {
                                    WebPageBinding webPageBinding7 = this.this$0.binding;
                                    Intrinsics.checkNotNull(webPageBinding7);
                                    webPageBinding7.titleText.setText(this.this$0.getDescData().getDescription2().getHeading());
                                    webPageBinding7.titleText.setSelected(true);
                                    CourseOverviewFragment courseOverviewFragment4 = this.this$0;
                                    Activity activity4 = (Activity) courseOverviewFragment4.getContext();
                                    String base64Encode4 = AppUtils.base64Encode(this.this$0.getDescData().getDescription2().getData());
                                    AppUtils.loadWebContent(activity4, base64Encode4, webPageBinding7.webView);
                                    webPageBinding7.contentContainer.setVisibility(View.VISIBLE);
                                    Data descData5 = this.this$0.getDescData();
                                    courseOverviewFragment4.updateChangeLangVisibility(descData5, webPageBinding7);
                                    webPageBinding7.header.emptyView.setVisibility(View.GONE);
                                    TextView textView2 = webPageBinding7.subtitleText;
                                    Context context3 = this.this$0.getContext();
                                    if (context3 != null && (resources = context3.getResources()) != null) {
                                        str = resources.getString(R.string.hindi);
                                    }
                                    textView2.setText(str);
                                    return Unit.INSTANCE;
                                } else {
                                    WebPageBinding webPageBinding8 = this.this$0.binding;
                                    Intrinsics.checkNotNull(webPageBinding8);
                                    webPageBinding8.contentContainer.setVisibility(View.GONE);
                                    webPageBinding8.header.emptyView.setVisibility(View.VISIBLE);
                                    return Unit.INSTANCE;
                                }
                            }
                            break;
                    }
                }
                // Fallback for a null or unrecognised visibility: the content container is hidden
                // and the header's empty view is shown.
                WebPageBinding webPageBinding9 = this.this$0.binding;
                Intrinsics.checkNotNull(webPageBinding9);
                webPageBinding9.contentContainer.setVisibility(View.GONE);
                webPageBinding9.header.emptyView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any exception from parsing or from the view updates is printed and swallowed,
                // and view changes already made before it stay in place.
                e.printStackTrace();
            }
        } else {
            WebPageBinding webPageBinding10 = this.this$0.binding;
            Intrinsics.checkNotNull(webPageBinding10);
            webPageBinding10.contentContainer.setVisibility(View.GONE);
            webPageBinding10.header.emptyView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
