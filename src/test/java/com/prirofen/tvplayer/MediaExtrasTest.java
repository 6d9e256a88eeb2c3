package com.prirofen.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The player's launch extras as TvPlayerAPI writes them and Media reads them back: apiVersion 2
 * (the detail page), apiVersion 1 (the full form), and the extras it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaExtrasTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Bundle sent() {
		return shadowOf(app).getNextStartedActivity().getExtras();
	}

	@Test
	public void apiVersion2ReadsTheEpisodeAndLetsJextraWin() {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("name", "江南烟雨");
		info.put("cate", "3");
		info.put("vType", "1");
		TvPlayerAPI.startPlayerSimpleWithMap(app, "2001", "2", "200102", info);
		Bundle extras = sent();
		extras.putString("cate", "9");
		Media media = Media.initWithBundleFromTuzi(extras);
		assertEquals(2, media.getApi_version());
		assertEquals(64250, media.getRequestFrom());
		assertEquals("2001", media.getVid());
		assertEquals("2", media.getFenjiTVid());
		assertEquals("200102", media.getFenjiId());
		assertEquals("江南烟雨", media.getName());
		assertEquals("3", media.getCate());
		assertFalse(media.isTudan());
	}

	@Test
	public void apiVersion1KeepsAFixedUrlAndTheParsedPlayTime() {
		TvPlayerAPI.startPlayer(app, "1001", "星河远航", new String[] { "http://127.0.0.1/media/1001/1_hd.m3u8" },
				"http://127.0.0.1/page/1001/1.html", "demo", "2", "0", "tid", "pic", "8.6", "0", "100101", "1", "第1集",
				"90", 1, null, null, null);
		Media media = Media.initWithBundleFromTuzi(sent());
		assertEquals(1, media.getApi_version());
		assertTrue(media.isPlayUrlFixed());
		assertEquals("demo", media.getSource());
		assertEquals(90, media.getPlayTime());
		assertEquals("http://127.0.0.1/page/1001/1.html", media.getHtml_url());
	}

	@Test
	public void extrasWithoutVidOrWithoutAnyUrlAreRefused() {
		Bundle v2 = new Bundle();
		v2.putInt("apiversion", 2);
		v2.putString("tvid", "1");
		Bundle v1 = new Bundle();
		v1.putString("hturl", "http://127.0.0.1/page/1001/1.html");
		Bundle noUrl = new Bundle();
		noUrl.putString("vid", "1001");
		for (Bundle b : new Bundle[] { v2, v1, noUrl }) {
			try {
				Media.initWithBundleFromTuzi(b);
				fail("accepted " + b);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void sourceFoundByNameWithoutAnEpisodeList() {
		Media media = new Media();
		Fenji current = new Fenji();
		current.setId("100101");
		media.setCurrentFenji(current);
		ArrayList<Fenji> sources = new ArrayList<Fenji>();
		for (String name : new String[] { "demo", "mirror" }) {
			Fenji source = new Fenji();
			source.setSource(name);
			sources.add(source);
		}
		media.setSourceInfoForCurrentFenji(sources);
		assertEquals(1, media.findCurrentFenjiIndexWithSourceName("mirror"));
	}
}
