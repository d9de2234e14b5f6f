// The send page's script: posts a text (POST /text) or a file (PUT /file) to this TV with the
// session key, taken from the page's #fragment or typed in.
var key = document.getElementById("key");
var status = document.getElementById("status");
key.value = decodeURIComponent(location.hash.replace(/^#/, ""));

function show(response) {
  return response.json().then(function (body) {
    status.textContent = response.ok ? "Sent" + (body.name ? ": " + body.name : "") : "Failed: " + body.error;
  });
}

document.getElementById("sendText").onclick = function () {
  fetch("/text", {
    method: "POST",
    headers: {"X-TVBro-Key": key.value, "Content-Type": "application/json"},
    body: JSON.stringify({text: document.getElementById("text").value, from: document.getElementById("from").value})
  }).then(show, function (e) { status.textContent = "Failed: " + e; });
};

document.getElementById("sendFile").onclick = function () {
  var file = document.getElementById("file").files[0];
  if (!file) return;
  var query = "?name=" + encodeURIComponent(file.name) + "&type=" + encodeURIComponent(file.type) +
      "&from=" + encodeURIComponent(document.getElementById("from").value);
  fetch("/file" + query, {method: "PUT", headers: {"X-TVBro-Key": key.value}, body: file})
      .then(show, function (e) { status.textContent = "Failed: " + e; });
};
