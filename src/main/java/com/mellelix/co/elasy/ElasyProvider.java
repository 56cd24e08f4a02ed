/*
 * Finds streamable video links for one movie or episode on a single site and reports each one to a
 * PlayerCallback. A search request feeds parseSearch, which picks the matching result and loads
 * its detail page; handleDropdown then resolves each mirror entry through a redirect whose cookie
 * names the real embed URL. handleRedirectResponse sends that URL to a per-host loader, and each
 * loader ends in addLink. All network work is RxJava: it runs on the io scheduler and is observed
 * on the Android main thread, and the disposables are kept so that release can cancel them. Call
 * setCallback, and setUpstreamCookie if upstream embeds are wanted, before searchMovie, because
 * links found earlier are dropped or their branch is skipped.
 */
package com.mellelix.co.elasy;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.mellelix.co.callback.PlayerCallback;
import com.mellelix.co.config.AdConfig;
import com.mellelix.co.config.GetVrf;
import com.mellelix.co.config.PlayerUtils;
import com.mellelix.co.config.UtilsKt;
import com.mellelix.co.model.Cookie;
import com.mellelix.co.model.Link;
import com.mellelix.co.model.ProviderModel;
import com.mellelix.co.movie.MediaInfo;
import com.mellelix.co.api.ImdbLookup;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class ElasyProvider {

    private final String providerName = "Elasy";
    /**
     * Root of the site; searchMovie appends the "?s=" query to it.
     */
    private final String baseUrl = "https://entrepeliculasyseries.nz/";

    /**
     * Supplies the title to match and the type: type 0 takes the film path, and any other value
     * takes the series path, which uses season and episode.
     */
    private final MediaInfo mediaInfo;
    /**
     * Weak so that this provider does not keep the screen alive; loadApiSource only issues its
     * request while the activity is present and not finishing.
     */
    private final WeakReference<Activity> activityRef;

    /**
     * May stay null, in which case addLink builds each Link and then discards it.
     */
    private PlayerCallback callback;

    /**
     * Each container is created lazily by the first method that needs it, and release disposes
     * every non-null one; mainRequest is shared by search, detail, cookie and embed-page requests.
     */
    private CompositeDisposable mainRequest;
    private CompositeDisposable embedRequest;
    private CompositeDisposable m3u8Request;

    private CompositeDisposable uqloadRequest;
    private CompositeDisposable apiRequest;

    /**
     * These hold only the most recent call of each kind, and each is also added to embedRequest,
     * so release cancels them through either path.
     */
    private Disposable fembedCall;
    private Disposable streamtapeCall;

    /**
     * Without it, handleRedirectResponse drops every upstream embed, and loadWithCookie reads its
     * cookie string unconditionally.
     */
    private Cookie upstreamCookie;
    /**
     * Set only when the activity was alive at construction; while it is null, parseSbplay and
     * handleRedirectResponse fall back to built-in referer and path values, and no extra API
     * header is sent.
     */
    private ProviderModel providerModel;

    /**
     * The provider model is looked up under the key "sbplay" through an AdConfig, which needs a
     * live Activity, so a finishing activity leaves providerModel null.
     */
    public ElasyProvider(MediaInfo mediaInfo, WeakReference<Activity> activityWeakReference) {
        this.mediaInfo = mediaInfo;
        this.activityRef = activityWeakReference;
        Activity activity = activityWeakReference.get();
        if (activity != null && !activity.isFinishing()) {
            AdConfig adConfig = new AdConfig(activity);
            providerModel = PlayerUtils.getProviderModel(adConfig, "sbplay");
        }
    }

    /**
     * Clears the activity reference and cancels every pending request. Disposed
     * CompositeDisposables reject later additions, so the provider should not be reused after
     * this.
     */
    public void release() {
        if (this.activityRef != null) {
            this.activityRef.clear();
        }
        if (this.mainRequest != null) {
            this.mainRequest.dispose();
        }
        if (this.fembedCall != null) {
            this.fembedCall.dispose();
        }
        if (this.embedRequest != null) {
            this.embedRequest.dispose();
        }
        if (this.streamtapeCall != null) {
            this.streamtapeCall.dispose();
        }
        if (this.m3u8Request != null) {
            this.m3u8Request.dispose();
        }
        if (this.apiRequest != null) {
            this.apiRequest.dispose();
        }
        if (this.uqloadRequest != null) {
            this.uqloadRequest.dispose();
        }
    }

    /**
     * Every link found ends here with the same fixed size, info text and colour codes; only url,
     * referer, quality and the host label vary, and the label is the provider name plus linkName,
     * such as "Elasy - Upstream".
     */
    private void addLink(String href, String referer, String linkName, String quality) {
        Link link = new Link();
        link.setQuality(quality);
        link.setRealSize(1.7d);
        link.setUrl(href);
        link.setReferer(referer);
        link.setHost(providerName + " - " + linkName);
        link.setInfoTwo("[ speed: high, quality: normal ]");
        link.setColorCode(-1);
        link.setColorTwo(-1);
        if (this.callback != null) {
            this.callback.onLink(link);
        }
    }

    public void searchMovie() {
        // The title is percent-encoded so that spaces and accents survive the query string.
        String url = this.baseUrl.concat("?s=").concat(Uri.encode(this.mediaInfo.getTitle()));
        if (this.mainRequest == null) {
            this.mainRequest = new CompositeDisposable();
        }
        // Search errors are swallowed, so a failed search simply yields no links and no callback.
        this.mainRequest.add(ImdbLookup.get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchCallback(this), throwable -> {
                }));
    }

    /**
     * Restarts the whole chain from the search; links already reported are not withdrawn, so a
     * refresh can report duplicates.
     */
    public void refresh() {
        searchMovie();
    }

    public void setCallback(PlayerCallback playerCallback) {
        this.callback = playerCallback;
    }

    public void setUpstreamCookie(Cookie cookie) {
        this.upstreamCookie = cookie;
    }

    /**
     * Public entry for the search-page HTML. rethrow lets a checked exception escape without a
     * throws clause, though parseSearchResults already catches every Exception.
     */
    public void parseSearch(String html) {
        try {
            parseSearchResults(html);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Stops at the first result whose kind and title both match, so at most one detail page is
     * loaded per search.
     */
    private void parseSearchResults(String html) throws Exception {
        try {
            Element parse = Jsoup.parse(html);
            if (parse != null) {
                ArrayList<Element> select = parse.select(".xxx.TPostMv");
                if (select != null && select.size() > 0) {
                    for (Element element : select) {
                        // Cards lacking a year, link or title element are skipped rather than
                        // failing the loop.
                        if (element.selectFirst(".Year") == null || element.selectFirst("a") == null || element.selectFirst(".Title") == null) {
                            continue;
                        }
                        String type = element.selectFirst(".Year").text();
                        String href = element.selectFirst("a").attr("href");
                        String title = element.selectFirst(".Title").text();
                        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(href)) {
                            // The ".Year" text holds the kind, not a year: "Pelicula" is required
                            // for films and "Serie" for shows. Titles must match ignoring case
                            // only, so "Dune" matches "dune" but not "Dune: Part One".
                            if (this.mediaInfo.getType() == 0) {
                                if (type.equalsIgnoreCase("Pelicula") && title.equalsIgnoreCase(this.mediaInfo.getTitle())) {
                                    loadDetail(href);
                                    return;
                                }
                            } else if (type.equalsIgnoreCase("Serie") && title.equalsIgnoreCase(this.mediaInfo.getTitle())) {
                                loadEpisode(href);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The detail page HTML goes to DetailCallback together with its own URL, which the later steps
     * can use as a Referer.
     */
    private void loadDetail(String detailUrl) {
        if (this.mainRequest == null) {
            this.mainRequest = new CompositeDisposable();
        }
        this.mainRequest.add(ImdbLookup.get(detailUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailCallback(this, detailUrl), throwable -> {
                }));
    }

    private void loadEpisode(String detailUrl) {
        // Builds the episode page from the show URL; for season 2 episode 5 the suffix is
        // "-temporada-2-capitulo-5/" after whatever getLinkDetailEntreTvshow returns.
        loadDetail(UtilsKt.getLinkDetailEntreTvshow(detailUrl).concat("-temporada-").concat(String.valueOf(this.mediaInfo.getSeason())).concat("-capitulo-").concat(String.valueOf(this.mediaInfo.getEpisode())).concat("/"));
    }

    /**
     * Public entry for a detail page; referer is the page URL and is sent on each redirect
     * request.
     */
    public void handleDropdown(String referer, String html) {
        try {
            parseDropdownLinks(referer, html);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Every li in every ".dropdown-menu" is treated as a mirror; its data-link attribute is
     * requested and its text becomes the embed name.
     */
    private void parseDropdownLinks(String referer, String html) throws Exception {
        try {
            Element parse = Jsoup.parse(html);
            if (parse != null) {
                ArrayList<Element> menus = parse.select(".dropdown-menu");
                if (menus != null && menus.size() > 0) {
                    Iterator<Element> menuIterator = menus.iterator();
                    while (menuIterator.hasNext()) {
                        Element menu = menuIterator.next();
                        if (menu != null) {
                            ArrayList<Element> items = menu.select("li");
                            if (items != null && items.size() > 0) {
                                Iterator<Element> itemIterator = items.iterator();
                                while (itemIterator.hasNext()) {
                                    Element item = itemIterator.next();
                                    // An li without data-link still triggers a request with an
                                    // empty URL, whose failure is swallowed in resolveRedirect.
                                    resolveRedirect(item.attr("data-link"), item.text(), referer);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * embedName is accepted but not used on this path. All mirror requests share embedRequest,
     * which later also holds the fembed and streamtape calls.
     */
    private void resolveRedirect(String href, String embedName, String referer) {
        if (this.embedRequest == null) {
            this.embedRequest = new CompositeDisposable();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Referer", referer);
        this.embedRequest.add(ImdbLookup.getRedirect(href, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleRedirectResponse(response), throwable -> {
                }));
    }

    private void handleRedirectResponse(Response response) throws Exception {
        try {
            // Only a 200 response is examined; the target is read from its Set-Cookie header
            // rather than from its body or a Location header.
            if (response.code() == 200 && response.headers() != null) {
                String header = response.headers().get("set-cookie");
                if (!TextUtils.isEmpty(header)) {
                    // The real embed URL is carried in the "nofernu" cookie
                    String cookieValue = "";
                    // Splitting on ";" separates the cookie attributes; the first piece containing
                    // "nofernu=" wins, and a leading space left by the split is kept.
                    for (String part : header.split(";")) {
                        if (!TextUtils.isEmpty(part) && part.contains("nofernu=")) {
                            cookieValue = part;
                            break;
                        }
                    }
                    // If no piece matched, cookieValue stays empty and decoding yields an empty
                    // string, which fails the "http" test below. A value such as
                    // "nofernu=abc%2Fdef" decodes to "abc/def".
                    String embedUrl = URLDecoder.decode(cookieValue.replace("nofernu=", ""), "UTF-8");
                    if (embedUrl.startsWith("http")) {
                        // Hosts are tested in this order and the first substring match wins, so a
                        // URL containing both "upstream" and "fembed" goes to the upstream loader.
                        if (embedUrl.contains("upstream")) {
                            if (this.upstreamCookie == null) {
                                return;
                            }
                            loadWithCookie(embedUrl, "https://uppstream.to/");
                        } else if (embedUrl.contains("fembed")) {
                            loadFembed(embedUrl, "Fembed");
                        } else if (embedUrl.contains("streamtape")) {
                            parseEmbedHtml(embedUrl);
                        } else if (embedUrl.contains("uqload")) {
                            loadUqload(embedUrl);
                        } else if (embedUrl.contains("sbfull") || embedUrl.contains("sbchill") || embedUrl.contains("sbbrisk") || embedUrl.contains("watchsb") || embedUrl.contains("sblongvu") || embedUrl.contains("sbanh")) {
                            // A caption query is cut off first; "…/e/abc?caption=x" becomes
                            // "…/e/abc".
                            if (embedUrl.contains("?caption")) {
                                embedUrl = embedUrl.substring(0, embedUrl.indexOf("?caption"));
                            }
                            // The API path comes from the provider model when it is non-empty, and
                            // is "sources16" otherwise.
                            loadApiSource(UtilsKt.getUrlRequestStreamSB(embedUrl, this.providerModel != null && !TextUtils.isEmpty(this.providerModel.getPath()) ? this.providerModel.getPath() : "sources16"));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Precondition: upstreamCookie is non-null, which handleRedirectResponse checks before
     * calling. The page is fetched with that cookie, and the given referer travels with
     * SourcesCallback.
     */
    private void loadWithCookie(String href, String referer) {
        if (this.mainRequest == null) {
            this.mainRequest = new CompositeDisposable();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("cookie", this.upstreamCookie.getCookie());
        this.mainRequest.add(ImdbLookup.getWithHeaders(href, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SourcesCallback(this, referer), throwable -> {
                }));
    }

    /**
     * Public entry for an upstream embed page's HTML; rethrow passes on anything that escapes
     * loadUpstream.
     */
    public void handleUpstream(String referer, String html) {
        try {
            loadUpstream(referer, html);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    private void loadUpstream(String referer, String html) throws Exception {
        try {
            // The page's packed script is unpacked first, and the source is then cut out of the
            // unpacked text.
            String unpacked = GetVrf.getAndUnpack(html);
            // Stripping "{file:" and "}" leaves the bare URL or path, so "{file:/hls/x.m3u8}"
            // becomes "/hls/x.m3u8".
            String source = GetVrf.helpers.getSourceFromV(unpacked).replace("{file:", "").replace("}", "");
            if (source.startsWith("http")) {
                // A master playlist is expanded into one link per variant; any other absolute URL
                // is reported as is.
                if (source.contains("master.m3u8")) {
                    loadM3u8Links(source, referer, "Upstream");
                } else {
                    addLink(source, referer, "Upstream", "720p");
                }
            } else {
                // A relative source is turned into an absolute URL by prefixing a fixed CDN host.
                addLink("https://s95.upstreamcdn.co".concat(source), referer, "Upstream", "720p");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fetches a master playlist and reports each relative variant resolved against basePath. If
     * removeMaster returns empty, nothing is requested and nothing is reported.
     */
    private void loadM3u8Links(String url, String referer, String linkName) {
        String basePath = GetVrf.removeMaster(url);
        if (!TextUtils.isEmpty(basePath)) {
            if (this.m3u8Request == null) {
                this.m3u8Request = new CompositeDisposable();
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Referer", referer);
            this.m3u8Request.add(ImdbLookup.getWithHeaders(url, hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(@NonNull String body) {
                            if (!TextUtils.isEmpty(body)) {
                                try {
                                    // Relative variant playlists listed in the master playlist
                                    Matcher matcher = Pattern.compile("index-.+[m3u8].+").matcher(body);
                                    while (matcher.find()) {
                                        String group = matcher.group();
                                        // Only relative entries are kept; each one is appended to
                                        // basePath, so "index-v1.m3u8" becomes basePath plus
                                        // "index-v1.m3u8".
                                        if (!TextUtils.isEmpty(group) && group.startsWith("index") && !group.startsWith("http")) {
                                            ElasyProvider.this.addLink(basePath.concat(group), referer, linkName, "720p");
                                        }
                                    }
                                } catch (Exception e) {
                                    // If parsing throws, the master URL itself is reported
                                    // instead. A network error reports nothing, unlike
                                    // loadHlsLinks.
                                    ElasyProvider.this.addLink(url, referer, linkName, "720p");
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) {
                        }
                    }));
        }
    }

    /**
     * Fetches the embed page HTML, extracts the direct API URL with getLinkDirectStreamtape, and
     * passes the embed URL on as the referer.
     */
    private void parseEmbedHtml(String url) {
        if (this.mainRequest == null) {
            this.mainRequest = new CompositeDisposable();
        }
        this.mainRequest.add(ImdbLookup.get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String html) {
                        try {
                            if (!TextUtils.isEmpty(html)) {
                                ElasyProvider.this.loadStreamtape(UtilsKt.getLinkDirectStreamtape(html), url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                    }
                }));
    }

    /**
     * The page goes to EmbedCallback, which receives this provider; addUploadLinkSafe is the
     * public method that takes such HTML.
     */
    private void loadUqload(String embed) {
        if (this.uqloadRequest == null) {
            this.uqloadRequest = new CompositeDisposable();
        }
        this.uqloadRequest.add(ImdbLookup.get(embed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmbedCallback(this), throwable -> {
                }));
    }

    /**
     * The Range header of "bytes=0-" asks for the whole file from the start. The handler acts only
     * on a 301 or 302 response and reports its Location as the direct link.
     */
    private void loadStreamtape(String api, String referer) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("referer", referer);
        hashMap.put("range", "bytes=0-");
        this.streamtapeCall = ImdbLookup.getRedirectWithRange(api, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(@NonNull Response<ResponseBody> response) {
                        try {
                            // The direct video URL is returned as a redirect target
                            if (response.code() == 301 || response.code() == 302) {
                                String location = response.headers().get("Location");
                                if (!TextUtils.isEmpty(location) && location.startsWith("http")) {
                                    ElasyProvider.this.addLink(location, "https://streamtape.com/", "Streamtape", "720p");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                    }
                });
        // Precondition: embedRequest is non-null. This holds on the normal path, because
        // resolveRedirect created it before any redirect response could reach parseEmbedHtml.
        this.embedRequest.add(this.streamtapeCall);
    }

    private void loadFembed(String embedLink, String linkName) {
        // An embed path is rewritten to the JSON API path, so "/v/abc" becomes "/api/source/abc";
        // URLs without "/v/" are requested unchanged.
        String apiUrl = embedLink.contains("/v/") ? embedLink.replace("/v/", "/api/source/") : embedLink;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Referer", embedLink);
        this.fembedCall = ImdbLookup.getJson(apiUrl, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        // The response is used only when "success" is true and "data" is present;
                        // each entry needs "file" and "label", and the label becomes the link's
                        // quality.
                        if (jsonObject.has("success") && jsonObject.get("success").getAsBoolean() && jsonObject.has("data")) {
                            JsonArray sources = jsonObject.get("data").getAsJsonArray();
                            if (sources != null && sources.size() > 0) {
                                for (JsonElement source : sources) {
                                    JsonObject sourceObject = source.getAsJsonObject();
                                    String file = sourceObject.get("file").getAsString();
                                    String label = sourceObject.get("label").getAsString();
                                    if (!TextUtils.isEmpty(file)) {
                                        // These links carry an empty referer, unlike the other
                                        // hosts.
                                        ElasyProvider.this.addLink(file, "", linkName, label);
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                    }
                });
        // Same precondition as in loadStreamtape: embedRequest was already created by
        // resolveRedirect.
        this.embedRequest.add(this.fembedCall);
    }

    private void loadApiSource(String api) {
        if (this.activityRef != null) {
            Activity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                HashMap<String, String> hashMap = new HashMap<>();
                if (this.providerModel != null) {
                    // Extra request header configured as "name:value"
                    String header = this.providerModel.getHeader();
                    // The configured header is split on every colon and only the first two parts
                    // are kept, so "X-Key: abc" sends X-Key with value abc, while "a:b:c" sends a
                    // with value b.
                    if (!TextUtils.isEmpty(header) && header.contains(":")) {
                        String[] split = header.split(":");
                        if (split != null) {
                            hashMap.put(split[0].trim(), split[1].trim());
                        }
                    }
                }
                if (this.apiRequest == null) {
                    this.apiRequest = new CompositeDisposable();
                }
                // The response goes to ApiCallback; handleSbplay is the public method that takes
                // its JSON.
                this.apiRequest.add(ImdbLookup.getWithApiHeaders(api, hashMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiCallback(this), throwable -> {
                        }));
            }
        }
    }

    /**
     * Public entry for the stream API's JSON; rethrow passes on anything that escapes parseSbplay.
     */
    public void handleSbplay(JsonElement jsonElement) {
        try {
            parseSbplay(jsonElement);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    private void parseSbplay(JsonElement jsonElement) throws Exception {
        if (jsonElement != null) {
            try {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                // A provider model replaces this default referer with its own value even when that
                // value is empty.
                String referer = "https://sbplay2.xyz/";
                if (this.providerModel != null) {
                    referer = this.providerModel.getReferer();
                }
                // The main file and the backup are both expanded, each under its own label, so one
                // answer can yield links from both.
                if (jsonObject.has("stream_data")) {
                    JsonObject streamData = jsonObject.get("stream_data").getAsJsonObject();
                    if (streamData != null) {
                        if (streamData.has("file")) {
                            String file = streamData.get("file").getAsString();
                            if (!TextUtils.isEmpty(file)) {
                                loadHlsLinks(file, referer, "Sbp main");
                            }
                        }
                        if (streamData.has("backup")) {
                            String backup = streamData.get("backup").getAsString();
                            if (!TextUtils.isEmpty(backup)) {
                                loadHlsLinks(backup, referer, "Sbp backup");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike loadM3u8Links, this keeps absolute variant URLs found in the playlist body, and it
     * reports the playlist URL itself if parsing throws or the request fails, so an unreachable
     * playlist still yields one link.
     */
    private void loadHlsLinks(String url, String referer, String linkName) {
        if (this.m3u8Request == null) {
            this.m3u8Request = new CompositeDisposable();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Referer", referer);
        this.m3u8Request.add(ImdbLookup.getWithHeaders(url, hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String body) {
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                // Each match runs from an http or https scheme to the end of its
                                // line and must contain "index" after the host part.
                                Matcher matcher = Pattern.compile("(https|http)\\:\\/\\/.+(index).+[(.m3u8)].*").matcher(body);
                                while (matcher.find()) {
                                    String group = matcher.group();
                                    if (!TextUtils.isEmpty(group) && group.startsWith("http") && !TextUtils.isEmpty(group)) {
                                        ElasyProvider.this.addLink(group, referer, linkName, "720p");
                                    }
                                }
                            } catch (Exception e) {
                                ElasyProvider.this.addLink(url, referer, linkName, "720p");
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        ElasyProvider.this.addLink(url, referer, linkName, "720p");
                    }
                }));
    }

    /**
     * Public entry for an uqload embed page's HTML; rethrow passes on anything that escapes
     * addUploadLink.
     */
    public void addUploadLinkSafe(String html) {
        try {
            addUploadLink(html);
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    private void addUploadLink(String html) throws Exception {
        // Only an absolute URL returned by getUrlsetSegment is reported; an empty or relative
        // result adds nothing.
        String urlsetSegment = GetVrf.helpers.getUrlsetSegment(html);
        if (!TextUtils.isEmpty(urlsetSegment) && urlsetSegment.startsWith("http")) {
            addLink(urlsetSegment, "https://uqload.com/", "Upload", "720p");
        }
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at each call site, the compiler asks for no
        // throws clause, and the unchecked cast lets the original throwable propagate unchanged;
        // callers write "throw rethrow(ex)" so the compiler sees the method end there.
        throw (T) thrown;
    }
}
