// The app's home page. Its links are the favorites on it, which the app gives through renderLinks once the page
// asks (TVBroHome.requestLinks); applySearchEngine sets the search field's engine. A tile opens its link, its edit
// button asks the app to edit or delete the favorite, and the add tile asks for a new one.
var searchTemplate = null;

function renderLinks(mode, links) {
  var list = document.getElementById('links');
  list.textContent = '';
  links.forEach(function (link, index) {
    var tile = document.createElement('div');
    tile.className = 'tile';
    var open = document.createElement('a');
    open.href = link.url;
    var icon = document.createElement(link.favicon ? 'img' : 'span');
    icon.className = 'icon';
    if (link.favicon) {
      icon.src = link.favicon;
    } else {
      icon.textContent = (link.title || link.url).charAt(0).toUpperCase();
    }
    open.appendChild(icon);
    open.appendChild(document.createTextNode(link.title || link.url));
    var edit = document.createElement('button');
    edit.textContent = 'Edit';
    edit.onclick = function () { TVBroHome.editFavorite(index); };
    tile.appendChild(open);
    tile.appendChild(edit);
    list.appendChild(tile);
  });
  var add = document.createElement('button');
  add.className = 'tile add';
  add.textContent = '+ Add';
  add.onclick = function () { TVBroHome.addFavorite(); };
  list.appendChild(add);
}

// url is the engine's address with [query] where the words go; without one the search field stays hidden.
function applySearchEngine(url, name) {
  searchTemplate = url.indexOf('[query]') >= 0 ? url : null;
  document.getElementById('search').hidden = !searchTemplate;
  document.getElementById('query').placeholder = name && name !== 'null' ? 'Search with ' + name : 'Search';
}

document.getElementById('search').onsubmit = function (event) {
  event.preventDefault();
  var words = document.getElementById('query').value.trim();
  if (words && searchTemplate) {
    location.href = searchTemplate.replace('[query]', encodeURIComponent(words));
  }
};

if (window.TVBroHome) {
  TVBroHome.requestLinks();
}
