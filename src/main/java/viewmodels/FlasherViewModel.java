/*
 * getKernels takes the saved URLs from the prefs file "custom_kernel_config_json", fetches each
 * one in turn with App.okHttpClient and parses the body with Gson into KernelJson. A parsed object
 * is kept only when it has a kernel, and it is then tagged with the URL it came from.
 */
package viewmodels;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.json.KernelJson;
import com.cynetor.kernel.providers.PrefsProvider;
import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The flasher's kernels: one for each kernel JSON URL the user saved (the keys of
 * "custom_kernel_config_json").
 */
public class FlasherViewModel {

    /**
     * Downloads and reads each saved kernel JSON now, on the calling thread. A URL that can't be
     * fetched or read is left out.
     */
    public static ArrayList<KernelJson> getKernels() {
        ArrayList<KernelJson> kernels = new ArrayList<>();
        Gson gson = new Gson();
        for (String url : PrefsProvider.getPreferences(App.context, "custom_kernel_config_json").getAll().keySet()) {
            // try-with-resources closes each Response; a failure for one URL, thrown or not, moves
            // the loop on to the next URL.
            try (Response response = App.okHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    continue;
                }
                KernelJson json = gson.fromJson(body.string(), KernelJson.class);
                if (json != null && json.getKernel() != null) {
                    json.setJsonUrl(url);
                    kernels.add(json);
                }
            } catch (Exception ignored) {
            }
        }
        return kernels;
    }
}
