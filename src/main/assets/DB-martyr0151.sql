-- Source of DB-martyr0151.db: sqlite3 DB-martyr0151.db < DB-martyr0151.sql
CREATE TABLE test (imei INTEGER, splash INTEGER, aleert INTEGER, send INTEGER);
INSERT INTO test VALUES (0, 0, 0, 0);
CREATE TABLE identitymartyr (Smartyr_id INTEGER PRIMARY KEY, Smartyr_idm TEXT, Smartyr_name TEXT,
  Smartyr_family TEXT, Smartyr_born TEXT, Smartyr_martyrdom TEXT, Smartyr_location TEXT, Smartyr_photo TEXT,
  Smartyr_text TEXT, Smartyr_name_send TEXT, Smartyr_location_send TEXT, Smartyr_done INTEGER,
  Smartyr_favar INTEGER, Smartyr_view INTEGER);
-- the 21 built-in rows
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 21)
INSERT INTO identitymartyr
SELECT i, i, 'Name ' || i,
  CASE i % 5 WHEN 0 THEN 'Ahmadi' WHEN 1 THEN 'Bahrami' WHEN 2 THEN 'Karimi' WHEN 3 THEN 'Mousavi' ELSE 'Rezaei' END,
  printf('%d/%02d/%02d', 1280 + i * 3, 1 + i % 12, 1 + i * 3 % 28),
  printf('%d/%02d/%02d', 1357 + i % 11, 1 + i * 5 % 12, 1 + i * 7 % 28),
  CASE i % 4 WHEN 0 THEN 'Abadan' WHEN 1 THEN 'Dezful' WHEN 2 THEN 'Mehran' ELSE 'Susangerd' END,
  '/mnt/sdcard/image-martyr/image' || i || '.jpg', 'Will text ' || i, 'Sender ' || i, 'City ' || i, 1, 0, 0
FROM n;
CREATE TABLE messagemanger (Smanger_id INTEGER PRIMARY KEY, Smanger_title TEXT, Smanger_desc TEXT,
  Smanger_address TEXT, Smanger_name TEXT, done INTEGER DEFAULT 0);
-- address '0': the message announces no program
INSERT INTO messagemanger (Smanger_title, Smanger_desc, Smanger_address, Smanger_name)
VALUES ('Welcome', 'First message', '0', '');
