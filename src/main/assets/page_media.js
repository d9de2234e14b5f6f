// Page media, run at document start in every frame: reports the frame's videos and the state of its
// playing media to the app through "tvbroMedia" (read by MediaSessionAdapter).
(function () {
    if (typeof tvbroMedia === 'undefined' || window.__tvbroMedia) return;
    window.__tvbroMedia = true;
    var streams = {};
    var lastVideos = null;
    var active = null;
    var lastState = 0;

    function post(message) {
        tvbroMedia.postMessage(JSON.stringify(message));
    }

    function absolute(url) {
        try {
            return new URL(url, location.href).href;
        } catch (e) {
            return null;
        }
    }

    // Addresses of HLS playlists and DASH manifests the page fetches (players that feed the element by script).
    function noteStream(url) {
        var href = absolute(String(url));
        if (href && /\.(m3u8|mpd)(\?|#|$)/i.test(href) && !streams[href]) {
            streams[href] = true;
            scheduleVideos();
        }
    }

    if (window.fetch) {
        var fetch = window.fetch;
        window.fetch = function (input) {
            noteStream(input && input.url ? input.url : input);
            return fetch.apply(this, arguments);
        };
    }
    var open = XMLHttpRequest.prototype.open;
    XMLHttpRequest.prototype.open = function (method, url) {
        noteStream(url);
        return open.apply(this, arguments);
    };

    function videos() {
        var list = [];
        var subtitles = [];
        document.querySelectorAll('video').forEach(function (v) {
            var entry = {element: true, width: v.videoWidth, height: v.videoHeight, duration: v.duration};
            if (v.currentSrc || v.src) {
                list.push(Object.assign({url: absolute(v.currentSrc || v.src)}, entry));
            }
            v.querySelectorAll('source[src]').forEach(function (s) {
                list.push(Object.assign({url: absolute(s.getAttribute('src')), type: s.type}, entry));
            });
            v.querySelectorAll('track[src]').forEach(function (t) {
                subtitles.push({url: absolute(t.getAttribute('src')), lang: t.srclang, label: t.label,
                    showing: !!t.track && t.track.mode === 'showing'});
            });
        });
        Object.keys(streams).forEach(function (url) {
            list.push({url: url});
        });
        return {videos: list, subtitles: subtitles, title: document.title, page: location.href, ua: navigator.userAgent};
    }

    var videosTimer = 0;
    function scheduleVideos() {
        if (!videosTimer) {
            videosTimer = setTimeout(function () {
                videosTimer = 0;
                var report = videos();
                var text = JSON.stringify(report.videos) + JSON.stringify(report.subtitles);
                if (text !== lastVideos) {
                    lastVideos = text;
                    post(report);
                }
            }, 500);
        }
    }

    function state(m) {
        if (!m) {
            post({media: false});
            return;
        }
        var src = m.currentSrc || m.src || '';
        post({media: true, playing: !m.paused && !m.ended, position: m.currentTime, duration: m.duration,
            rate: m.playbackRate, muted: m.muted, fullscreen: !!document.fullscreenElement,
            live: m.duration === Infinity, drm: !!m.mediaKeys, source: src, src: src, mse: src.indexOf('blob:') === 0});
    }

    function onMediaEvent(event) {
        var m = event.target;
        if (!(m instanceof HTMLMediaElement)) return;
        if (event.type === 'timeupdate') {
            // Positions at most once a second; the app advances them by the rate in between.
            if (m !== active || Date.now() - lastState < 1000) return;
        } else if (event.type === 'emptied' && m === active) {
            active = null;
            state(null);
            return;
        }
        if (!m.paused || m === active || !active) {
            active = m;
        }
        if (m === active) {
            lastState = Date.now();
            state(m);
        }
        if (event.type === 'loadedmetadata') {
            scheduleVideos();
        }
    }

    ['play', 'playing', 'pause', 'ended', 'seeked', 'ratechange', 'volumechange', 'durationchange',
        'loadedmetadata', 'timeupdate', 'emptied'].forEach(function (type) {
        document.addEventListener(type, onMediaEvent, true);
    });
    document.addEventListener('fullscreenchange', function () {
        if (active) state(active);
    });
    document.addEventListener('DOMContentLoaded', function () {
        scheduleVideos();
        new MutationObserver(scheduleVideos).observe(document.documentElement, {childList: true, subtree: true,
            attributes: true, attributeFilter: ['src']});
    });
})();
