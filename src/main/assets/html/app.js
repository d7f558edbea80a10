// Shared by the pages: the functions Java calls into them, and small helpers.
function el(id) { return document.getElementById(id); }
function val(id) { var e = el(id); return e ? e.value : ''; }
function $(sel) {
  var all = document.querySelectorAll(sel), e = all[0];
  return { val: function (v) { if (e) { e.value = v; } }, text: function (t) { for (var i = 0; i < all.length; i++) { all[i].textContent = t; } } };
}
function showLoading(b) { var e = el('loading'); if (e) { e.style.display = b ? 'block' : 'none'; } }
function hideNav() { var n = el('nav'); if (n) { n.style.display = 'none'; } }
function parse(s) { if (typeof s !== 'string') { return s; } try { return JSON.parse(s); } catch (e) { return s; } }
function rows(d) {
  d = parse(d);
  if (d && d.data !== undefined) { d = parse(d.data); }
  if (d && !Array.isArray(d) && d.cases) { d = d.cases; }
  return Array.isArray(d) ? d : (d && typeof d === 'object' ? [d] : (d ? [{ message: d }] : []));
}
function esc(v) { return v == null ? '' : String(v).replace(/&/g, '&amp;').replace(/</g, '&lt;'); }
function cell(r, k) {
  if (k === 'pdf') { return '<a href="#" onclick="android.gotoPage(\'PDF\',\'' + r[k] + '\');return false;">View</a>'; }
  return esc(typeof r[k] === 'object' ? JSON.stringify(r[k]) : r[k]);
}
function table(id, d) {
  var list = rows(d), out = el(id || 'result');
  if (!out) { return; }
  if (!list.length) { out.innerHTML = '<p>No records found.</p>'; return; }
  var keys = Object.keys(list[0]), h = '<table border="1"><tr>';
  for (var i = 0; i < keys.length; i++) { h += '<th>' + esc(keys[i]) + '</th>'; }
  h += '</tr>';
  for (var j = 0; j < list.length; j++) {
    h += '<tr>';
    for (var k = 0; k < keys.length; k++) { h += '<td>' + cell(list[j], keys[k]) + '</td>'; }
    h += '</tr>';
  }
  out.innerHTML = h + '</table>';
}
function setData(d, title) { if (title && el('title')) { el('title').textContent = title; } table('result', d); }
function showDialog(m) { android.showDialog(m); }
function setPartyType(lbl, v) { if (el('usertype')) { el('usertype').value = v; } if (el('usertype_lbl')) { el('usertype_lbl').textContent = lbl; } }
function options(id, d, valueKey, textKey) {
  var list = rows(d), s = el(id), h = '<option value="">Select</option>';
  for (var i = 0; i < list.length; i++) { h += '<option value="' + esc(list[i][valueKey]) + '">' + esc(list[i][textKey]) + '</option>'; }
  if (s) { s.innerHTML = h; }
}
