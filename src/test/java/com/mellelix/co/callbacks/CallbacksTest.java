/*
 * Pushes one value or one error through an RxJava Observable into each callback class and reads
 * back where it landed. The checked places are the presenter's keyResults map under the
 * forwarder's key, the repository's keyValueTitles map under the key and value pair, and the log
 * for the ContentPresenter tag. Robolectric's ShadowLog keeps logged entries, so the test can
 * compare the recorded throwable by identity.
 */
package com.mellelix.co.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.reactivex.Observable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

    @Test
    public void presenterGetsKeyAndText() {
        ContentPresenter p = new ContentPresenter();
        Observable.just("t").subscribe(new PresenterKeyForwarder(p, "k"));
        assertEquals("t", p.keyResults.get("k"));
    }

    @Test
    public void repositoryKeepsPairWithTitle() {
        ContentRepository r = new ContentRepository();
        Observable.just("T").subscribe(new RepositoryTripleForwarderB(r, "k", "v"));
        assertEquals("T", r.keyValueTitles.get(Arrays.asList("k", "v")));
    }

    @Test
    public void errorIsLogged() {
        Exception x = new Exception();
        Observable.error(x).subscribe(o -> { }, PresenterFailureHandler.INSTANCE);
        assertSame(x, ShadowLog.getLogsForTag("ContentPresenter").get(0).throwable);
    }
}
