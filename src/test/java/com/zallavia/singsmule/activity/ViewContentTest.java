package com.zallavia.singsmule.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewContentTest {

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewContent.class)
                .putExtra("title", "Pop").putExtra("url", "http://content-host.example/pop.html");
        ViewContent activity = Robolectric.buildActivity(ViewContent.class, intent).setup().get();

        assertEquals("Pop", activity.getTitle());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals("http://content-host.example/pop.html", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
