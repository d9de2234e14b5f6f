// Page zoom, run at document start: applies the zoom and desktop width that TVBroZoom hands out.
(function () {
    if (typeof TVBroZoom === 'undefined') return;
    var config = JSON.parse(TVBroZoom.zoomJson());
    var root = document.documentElement;
    if (root && config.zoom && config.zoom !== 100) {
        root.style.zoom = config.zoom + '%';
    }
    if (config.desktopWidth > 0) {
        // Lays the page out at the desktop width, then has the view zoom out so all of it fits.
        var applyDesktopWidth = function () {
            var metas = document.querySelectorAll('meta[name="viewport"]');
            for (var i = 0; i < metas.length; i++) {
                metas[i].parentNode.removeChild(metas[i]);
            }
            var meta = document.createElement('meta');
            meta.name = 'viewport';
            meta.content = 'width=' + config.desktopWidth;
            (document.head || document.documentElement).appendChild(meta);
            TVBroZoom.zoomOut();
        };
        if (document.readyState === 'loading') {
            document.addEventListener('DOMContentLoaded', applyDesktopWidth);
        } else {
            applyDesktopWidth();
        }
    }
})();
