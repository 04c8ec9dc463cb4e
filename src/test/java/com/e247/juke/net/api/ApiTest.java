/*
 * Runs the API clients against a local HTTP server process under Robolectric, so App, its string
 * resources, the cache folder and the ConnectivityManager exist. The server starts once for the
 * class and is stopped after it; each test builds fresh clients and checks parsed entities, what
 * ends up in the DefaultCache files, and the offline and error paths of ApiClientBase.fetch.
 */
package com.e247.juke.net.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.e247.juke.App;
import com.e247.juke.entities.*;
import com.e247.juke.net.api.error.ApiException;
import com.e247.juke.net.api.error.CacheMissException;
import com.e247.juke.net.api.error.NetworkException;
import com.e247.juke.net.impl.DefaultCache;

import java.net.Socket;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/* Each job through its client's default constructor, against the stand-in server from stubs/ serving src/test/answers */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is launched as a single source file with the same JDK that runs the tests,
        // and inheritIO puts its request log in the test output.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ApiServer.java", "src/test/answers")
                .inheritIO().start();
        // Polls the port up to 100 times, 100 ms apart, about ten seconds in all; the first
        // accepted connection means the server is listening, and port 8347 must match the server's
        // default.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("localhost", 8347)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        fail("The stand-in server did not start");
    }
    @AfterClass
    public static void stopServer() {
        server.destroy();
    }
    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes Connectivity.isOnline false, which sends fetch to its
        // offline branch.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void albumIsCachedOnlyWhenComplete() {
        AlbumApi api = new AlbumApi();
        Album album = api.loadAlbum(5);
        assertEquals("Blue", album.getName());
        assertEquals("Ann", album.getArtist().getName());
        assertEquals("One", album.getTracks().get(0).getName());
        // The cached copy of album 5 must exist, while album 6, loaded with a single track, must
        // be absent from the cache.
        assertEquals("5", api.getCachedAlbum(5).getId());
        assertEquals(1, api.loadAlbum(6).getTracks().size());
        assertNull(api.getCachedAlbum(6));
    }
    @Test
    public void artistDetails() {
        ArtistApi api = new ArtistApi();
        assertEquals("Ann", api.loadArtist("7").getName());
        assertEquals("Ann", api.getCachedArtist("7").getName());
    }
    @Test
    public void artistTopTracksWriteArtistNames() {
        List<Track> tracks = new ArtistApi().getTopTracks("7");
        assertEquals("Two", tracks.get(1).getName());
        DefaultCache names = new DefaultCache();
        // Top tracks leave artist id to name entries in the cache; a new DefaultCache reads them
        // with ttl -1 because entries are files shared by all instances.
        assertEquals("Ann", names.get("7", -1));
        assertEquals("Bo", names.get("8", -1));
        assertEquals("Ann", names.get("9", -1));
    }
    @Test
    public void artistTopAlbums() {
        assertEquals("Blue", new ArtistApi().getTopAlbums("7").get(0).getName());
    }
    @Test
    public void similarArtists() {
        assertEquals("Bo", new ArtistApi().getSimilarArtists("7").get(0).getName());
    }
    @Test
    public void autocompleteEncodesTheTerm() {
        // The term holds a space and "&"; it must reach the server encoded, or "&" would split the
        // query, and the suggestion text must equal the raw term.
        assertEquals("rock & roll", new AutocompleteApi().autocomplete("rock & roll").get(0).getText());
    }
    @Test
    public void frontPageAndRadiosSendTheLanguageTag() {
        FrontPage front = new FrontPageApi().getFrontPage();
        assertEquals("Blue", front.getAlbums().get(0).getName());
        assertEquals("Mix", front.getPlaylists().get(0).getTitle());
        // Radios reuse the FrontPage shape, read here through its playlists.
        assertEquals("Radio", new FrontPageApi().getRadios().getPlaylists().get(0).getTitle());
    }
    @Test
    public void genreList() {
        // List.equals compares elements, so the parsed ArrayList equals List.of("rock").
        assertEquals(List.of("rock"), new GenreListApi().getGenreList(1, 30).getGenres());
    }
    @Test
    public void genreTopTracksAndAlbums() {
        GenreTopSalesApi api = new GenreTopSalesApi();
        assertEquals("One", api.getTopTracks("rock", 1).get(0).getName());
        assertEquals("Blue", api.getTopAlbums("rock", 1).get(0).getName());
    }
    @Test
    public void mixtapes() {
        assertEquals("Mix", new MixtapesApi().getMixtapes(1, 15).getPlaylists().get(0).getTitle());
    }
    @Test
    public void newReleases() {
        assertEquals("Blue", new NewReleasesApi().getNewReleases("rock").getAlbums().get(0).getName());
    }
    @Test
    public void myPlaylists() {
        assertEquals("1", new PlaylistApi().getMyPlaylists().getPlaylists().get(0).getId());
    }
    @Test
    public void playlistKeptWhenTheServerAnswersAnErrorStatus() {
        PlaylistApi api = new PlaylistApi();
        assertEquals("One", api.getPlaylistPage("1").getTracks().get(0).getName());
        assertEquals("Mix", api.getCachedPlaylist("1").getTitle());
        // The cached copy's modified date is sent, and the "not modified" status keeps that copy.
        assertEquals("2026-12-01", api.getPlaylist("1").getModified());
    }
    @Test
    public void playlistOpenedForTheFirstTimeIsLoadedAndCached() {
        PlaylistApi api = new PlaylistApi();
        assertEquals("Mix", api.getPlaylist("1").getTitle());
        assertEquals("Mix", api.getCachedPlaylist("1").getTitle());
    }
    @Test
    public void onlyPlaylistsAndListsAreCacheable() {
        PlaylistApi api = new PlaylistApi();
        // Playlists and playlist lists are kept in the cache, a bare status answer is not.
        assertTrue(api.isCacheable(new Playlist()));
        assertTrue(api.isCacheable(new PlaylistList()));
        assertFalse(api.isCacheable(new StatusEntity()));
    }
    @Test
    public void addCreateUpdateAndDeletePlaylist() {
        PlaylistApi api = new PlaylistApi();
        assertTrue(api.addToPlaylist("1", "50", "track"));
        // createPlaylist must give the new id from the answer, and null for the answer to the
        // "Bad" title.
        assertEquals("3", api.createPlaylist("Mix", "New", "50"));
        assertNull(api.createPlaylist("Bad", "New", "50"));
        // The title is sent URL-encoded, and only the fields given are sent.
        assertTrue(api.updatePlaylist("1", "R&B+Soul", null, "50"));
        assertTrue(api.deletePlaylist("1"));
    }
    @Test
    public void errorAnswerIsThrownAsApiException() {
        ApiException e = assertThrows(ApiException.class, () -> new AlbumApi().loadAlbum(13));
        // The message follows ApiException's "code: message" form; album 404 must fail as a
        // NetworkException, not an ApiException.
        assertEquals("404: No such album", e.getMessage());
        assertThrows(NetworkException.class, () -> new AlbumApi().loadAlbum(404));
    }
    @Test
    public void offlineUsesTheFreshCacheElseNothing() {
        AlbumApi albums = new AlbumApi();
        PlaylistApi playlists = new PlaylistApi();
        albums.loadAlbum(5);
        playlists.getPlaylistPage("1");
        goOffline();
        // Album 5 and playlist 1 were cached while online, so they still load; album 6 was never
        // cached, so fetch returns null offline.
        assertEquals("Blue", albums.loadAlbum(5).getName());
        assertNull(albums.loadAlbum(6));
        // fetch is protected but reachable from this test's package; a ttl of -1 throws on the
        // miss before the online check is reached.
        assertThrows(CacheMissException.class, () -> albums.fetch(Endpoint.ALBUM, "&albumId=6", -1));
        assertEquals("Mix", playlists.getPlaylist("1").getTitle());
    }
    @Test
    public void cacheEntryAgesFromItsWrite() {
        new DefaultCache().put("key", "value");
        assertEquals("value", new DefaultCache().get("key", 60));
        // A ttl of 0 misses because an age of zero already counts as stale; separate instances
        // share the entry through its file.
        assertNull(new DefaultCache().get("key", 0));
    }
}
