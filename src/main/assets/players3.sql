-- Question database of the app, copied from assets on first start (app.ui.DatabaseHelper).
-- Remake players3.db from this file (from the project root):
--   rm -f src/main/assets/players3.db && sqlite3 src/main/assets/players3.db < src/main/assets/players3.sql
-- or, without the sqlite3 tool:
--   python3 -c "import sqlite3; c = sqlite3.connect('src/main/assets/players3.db'); c.executescript(open('src/main/assets/players3.sql', encoding='utf-8').read()); c.close()"
--
-- Tables: Player (the main game: 45 questions, levels of 15 by p_number_in_quiz) and Pack1..Pack7
-- (IConst.TABLE_NAMES_PACKS: 20 questions each, levels 1..15 and 16..20).
-- p_id runs 1, 2, 3 ... without gaps in every table: it names the question's picture on the picture
-- server, and DatabaseHelper carries an older database's progress over row by row by p_id.
-- p_name_<language> holds the answer for each question language the settings offer (en, ru);
-- p_is_guessed and p_current_game_state are the player's progress (0 and '' in the asset);
-- p_wiki is the player's English Wikipedia article.

PRAGMA user_version = 1;

BEGIN TRANSACTION;

DROP TABLE IF EXISTS android_metadata;
CREATE TABLE android_metadata (locale TEXT DEFAULT 'en_US');
INSERT INTO android_metadata VALUES ('en_US');

DROP TABLE IF EXISTS Player;
CREATE TABLE Player (
    p_id INTEGER PRIMARY KEY,
    p_number_in_quiz INTEGER NOT NULL,
    p_name_en TEXT NOT NULL,
    p_name_ru TEXT NOT NULL,
    p_is_guessed INTEGER NOT NULL DEFAULT 0,
    p_current_game_state TEXT DEFAULT '',
    p_wiki TEXT
);
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (1, 1, 'Lionel Messi', 'Лионель Месси', 'https://en.wikipedia.org/wiki/Lionel_Messi');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (2, 2, 'Cristiano Ronaldo', 'Криштиану Роналду', 'https://en.wikipedia.org/wiki/Cristiano_Ronaldo');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (3, 3, 'Neymar', 'Неймар', 'https://en.wikipedia.org/wiki/Neymar');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (4, 4, 'Kylian Mbappé', 'Килиан Мбаппе', 'https://en.wikipedia.org/wiki/Kylian_Mbappé');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (5, 5, 'Zinedine Zidane', 'Зинедин Зидан', 'https://en.wikipedia.org/wiki/Zinedine_Zidane');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (6, 6, 'Pelé', 'Пеле', 'https://en.wikipedia.org/wiki/Pelé');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (7, 7, 'Diego Maradona', 'Диего Марадона', 'https://en.wikipedia.org/wiki/Diego_Maradona');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (8, 8, 'David Beckham', 'Дэвид Бекхэм', 'https://en.wikipedia.org/wiki/David_Beckham');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (9, 9, 'Ronaldinho', 'Роналдиньо', 'https://en.wikipedia.org/wiki/Ronaldinho');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (10, 10, 'Erling Haaland', 'Эрлинг Холанн', 'https://en.wikipedia.org/wiki/Erling_Haaland');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (11, 11, 'Mohamed Salah', 'Мохамед Салах', 'https://en.wikipedia.org/wiki/Mohamed_Salah');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (12, 12, 'Robert Lewandowski', 'Роберт Левандовский', 'https://en.wikipedia.org/wiki/Robert_Lewandowski');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (13, 13, 'Luka Modrić', 'Лука Модрич', 'https://en.wikipedia.org/wiki/Luka_Modrić');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (14, 14, 'Kaká', 'Кака', 'https://en.wikipedia.org/wiki/Kaká');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (15, 15, 'Andrés Iniesta', 'Андрес Иньеста', 'https://en.wikipedia.org/wiki/Andrés_Iniesta');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (16, 16, 'Thierry Henry', 'Тьерри Анри', 'https://en.wikipedia.org/wiki/Thierry_Henry');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (17, 17, 'Wayne Rooney', 'Уэйн Руни', 'https://en.wikipedia.org/wiki/Wayne_Rooney');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (18, 18, 'Xavi', 'Хави', 'https://en.wikipedia.org/wiki/Xavi');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (19, 19, 'Gianluigi Buffon', 'Джанлуиджи Буффон', 'https://en.wikipedia.org/wiki/Gianluigi_Buffon');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (20, 20, 'Sergio Ramos', 'Серхио Рамос', 'https://en.wikipedia.org/wiki/Sergio_Ramos');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (21, 21, 'Luís Figo', 'Луиш Фигу', 'https://en.wikipedia.org/wiki/Luís_Figo');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (22, 22, 'Samuel Eto''o', 'Самюэль Это’о', 'https://en.wikipedia.org/wiki/Samuel_Eto''o');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (23, 23, 'N''Golo Kanté', 'Нголо Канте', 'https://en.wikipedia.org/wiki/N''Golo_Kanté');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (24, 24, 'Son Heung-min', 'Сон Хын Мин', 'https://en.wikipedia.org/wiki/Son_Heung-min');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (25, 25, 'Didier Drogba', 'Дидье Дрогба', 'https://en.wikipedia.org/wiki/Didier_Drogba');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (26, 26, 'Frank Lampard', 'Фрэнк Лэмпард', 'https://en.wikipedia.org/wiki/Frank_Lampard');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (27, 27, 'Steven Gerrard', 'Стивен Джеррард', 'https://en.wikipedia.org/wiki/Steven_Gerrard');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (28, 28, 'Andrea Pirlo', 'Андреа Пирло', 'https://en.wikipedia.org/wiki/Andrea_Pirlo');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (29, 29, 'Paolo Maldini', 'Паоло Мальдини', 'https://en.wikipedia.org/wiki/Paolo_Maldini');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (30, 30, 'Johan Cruyff', 'Йохан Кройф', 'https://en.wikipedia.org/wiki/Johan_Cruyff');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (31, 31, 'Franz Beckenbauer', 'Франц Беккенбауэр', 'https://en.wikipedia.org/wiki/Franz_Beckenbauer');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (32, 32, 'Eusébio', 'Эйсебио', 'https://en.wikipedia.org/wiki/Eusébio');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (33, 33, 'Garrincha', 'Гарринча', 'https://en.wikipedia.org/wiki/Garrincha');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (34, 34, 'Lev Yashin', 'Лев Яшин', 'https://en.wikipedia.org/wiki/Lev_Yashin');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (35, 35, 'Marco van Basten', 'Марко ван Бастен', 'https://en.wikipedia.org/wiki/Marco_van_Basten');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (36, 36, 'Roberto Baggio', 'Роберто Баджо', 'https://en.wikipedia.org/wiki/Roberto_Baggio');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (37, 37, 'Michel Platini', 'Мишель Платини', 'https://en.wikipedia.org/wiki/Michel_Platini');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (38, 38, 'Gerd Müller', 'Герд Мюллер', 'https://en.wikipedia.org/wiki/Gerd_Müller');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (39, 39, 'Rivaldo', 'Ривалдо', 'https://en.wikipedia.org/wiki/Rivaldo');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (40, 40, 'Romário', 'Ромарио', 'https://en.wikipedia.org/wiki/Romário');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (41, 41, 'Ruud Gullit', 'Руд Гуллит', 'https://en.wikipedia.org/wiki/Ruud_Gullit');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (42, 42, 'Jean-Pierre Papin', 'Жан-Пьер Папен', 'https://en.wikipedia.org/wiki/Jean-Pierre_Papin');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (43, 43, 'Oleg Blokhin', 'Олег Блохин', 'https://en.wikipedia.org/wiki/Oleg_Blokhin');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (44, 44, 'Andriy Shevchenko', 'Андрей Шевченко', 'https://en.wikipedia.org/wiki/Andriy_Shevchenko');
INSERT INTO Player (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (45, 45, 'Hristo Stoichkov', 'Христо Стоичков', 'https://en.wikipedia.org/wiki/Hristo_Stoichkov');

DROP TABLE IF EXISTS Pack1;
CREATE TABLE Pack1 (
    p_id INTEGER PRIMARY KEY,
    p_number_in_quiz INTEGER NOT NULL,
    p_name_en TEXT NOT NULL,
    p_name_ru TEXT NOT NULL,
    p_is_guessed INTEGER NOT NULL DEFAULT 0,
    p_current_game_state TEXT DEFAULT '',
    p_wiki TEXT
);
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (1, 1, 'Harry Kane', 'Гарри Кейн', 'https://en.wikipedia.org/wiki/Harry_Kane');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (2, 2, 'Bukayo Saka', 'Букайо Сака', 'https://en.wikipedia.org/wiki/Bukayo_Saka');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (3, 3, 'Marcus Rashford', 'Маркус Рашфорд', 'https://en.wikipedia.org/wiki/Marcus_Rashford');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (4, 4, 'Virgil van Dijk', 'Вирджил ван Дейк', 'https://en.wikipedia.org/wiki/Virgil_van_Dijk');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (5, 5, 'Phil Foden', 'Фил Фоден', 'https://en.wikipedia.org/wiki/Phil_Foden');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (6, 6, 'Declan Rice', 'Деклан Райс', 'https://en.wikipedia.org/wiki/Declan_Rice');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (7, 7, 'Martin Ødegaard', 'Мартин Эдегор', 'https://en.wikipedia.org/wiki/Martin_Ødegaard');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (8, 8, 'Bruno Fernandes', 'Бруну Фернандеш', 'https://en.wikipedia.org/wiki/Bruno_Fernandes');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (9, 9, 'Jack Grealish', 'Джек Грилиш', 'https://en.wikipedia.org/wiki/Jack_Grealish');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (10, 10, 'Raheem Sterling', 'Рахим Стерлинг', 'https://en.wikipedia.org/wiki/Raheem_Sterling');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (11, 11, 'Alan Shearer', 'Алан Ширер', 'https://en.wikipedia.org/wiki/Alan_Shearer');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (12, 12, 'Ryan Giggs', 'Райан Гиггз', 'https://en.wikipedia.org/wiki/Ryan_Giggs');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (13, 13, 'Paul Scholes', 'Пол Скоулз', 'https://en.wikipedia.org/wiki/Paul_Scholes');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (14, 14, 'John Terry', 'Джон Терри', 'https://en.wikipedia.org/wiki/John_Terry');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (15, 15, 'Rio Ferdinand', 'Рио Фердинанд', 'https://en.wikipedia.org/wiki/Rio_Ferdinand');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (16, 16, 'Jamie Vardy', 'Джейми Варди', 'https://en.wikipedia.org/wiki/Jamie_Vardy');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (17, 17, 'Michael Owen', 'Майкл Оуэн', 'https://en.wikipedia.org/wiki/Michael_Owen');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (18, 18, 'Ashley Cole', 'Эшли Коул', 'https://en.wikipedia.org/wiki/Ashley_Cole');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (19, 19, 'Sol Campbell', 'Сол Кэмпбелл', 'https://en.wikipedia.org/wiki/Sol_Campbell');
INSERT INTO Pack1 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (20, 20, 'Eric Cantona', 'Эрик Кантона', 'https://en.wikipedia.org/wiki/Eric_Cantona');

DROP TABLE IF EXISTS Pack2;
CREATE TABLE Pack2 (
    p_id INTEGER PRIMARY KEY,
    p_number_in_quiz INTEGER NOT NULL,
    p_name_en TEXT NOT NULL,
    p_name_ru TEXT NOT NULL,
    p_is_guessed INTEGER NOT NULL DEFAULT 0,
    p_current_game_state TEXT DEFAULT '',
    p_wiki TEXT
);
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (1, 1, 'Fernando Torres', 'Фернандо Торрес', 'https://en.wikipedia.org/wiki/Fernando_Torres');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (2, 2, 'David Villa', 'Давид Вилья', 'https://en.wikipedia.org/wiki/David_Villa');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (3, 3, 'Carles Puyol', 'Карлес Пуйоль', 'https://en.wikipedia.org/wiki/Carles_Puyol');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (4, 4, 'Iker Casillas', 'Икер Касильяс', 'https://en.wikipedia.org/wiki/Iker_Casillas');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (5, 5, 'Sergio Busquets', 'Серхио Бускетс', 'https://en.wikipedia.org/wiki/Sergio_Busquets');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (6, 6, 'Gerard Piqué', 'Жерар Пике', 'https://en.wikipedia.org/wiki/Gerard_Piqué');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (7, 7, 'Jordi Alba', 'Жорди Альба', 'https://en.wikipedia.org/wiki/Jordi_Alba');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (8, 8, 'Antoine Griezmann', 'Антуан Гризманн', 'https://en.wikipedia.org/wiki/Antoine_Griezmann');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (9, 9, 'Luis Suárez', 'Луис Суарес', 'https://en.wikipedia.org/wiki/Luis_Suárez');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (10, 10, 'Karim Benzema', 'Карим Бензема', 'https://en.wikipedia.org/wiki/Karim_Benzema');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (11, 11, 'Gareth Bale', 'Гарет Бейл', 'https://en.wikipedia.org/wiki/Gareth_Bale');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (12, 12, 'Ansu Fati', 'Ансу Фати', 'https://en.wikipedia.org/wiki/Ansu_Fati');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (13, 13, 'Vinícius Júnior', 'Винисиус Жуниор', 'https://en.wikipedia.org/wiki/Vinícius_Júnior');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (14, 14, 'Toni Kroos', 'Тони Кроос', 'https://en.wikipedia.org/wiki/Toni_Kroos');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (15, 15, 'Isco', 'Иско', 'https://en.wikipedia.org/wiki/Isco');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (16, 16, 'Dani Alves', 'Дани Алвес', 'https://en.wikipedia.org/wiki/Dani_Alves');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (17, 17, 'Raphaël Varane', 'Рафаэль Варан', 'https://en.wikipedia.org/wiki/Raphaël_Varane');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (18, 18, 'David Silva', 'Давид Сильва', 'https://en.wikipedia.org/wiki/David_Silva');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (19, 19, 'Fernando Hierro', 'Фернандо Йерро', 'https://en.wikipedia.org/wiki/Fernando_Hierro');
INSERT INTO Pack2 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (20, 20, 'Xabi Alonso', 'Хаби Алонсо', 'https://en.wikipedia.org/wiki/Xabi_Alonso');

DROP TABLE IF EXISTS Pack3;
CREATE TABLE Pack3 (
    p_id INTEGER PRIMARY KEY,
    p_number_in_quiz INTEGER NOT NULL,
    p_name_en TEXT NOT NULL,
    p_name_ru TEXT NOT NULL,
    p_is_guessed INTEGER NOT NULL DEFAULT 0,
    p_current_game_state TEXT DEFAULT '',
    p_wiki TEXT
);
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (1, 1, 'Francesco Totti', 'Франческо Тотти', 'https://en.wikipedia.org/wiki/Francesco_Totti');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (2, 2, 'Fabio Cannavaro', 'Фабио Каннаваро', 'https://en.wikipedia.org/wiki/Fabio_Cannavaro');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (3, 3, 'Alessandro Nesta', 'Алессандро Неста', 'https://en.wikipedia.org/wiki/Alessandro_Nesta');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (4, 4, 'Filippo Inzaghi', 'Филиппо Индзаги', 'https://en.wikipedia.org/wiki/Filippo_Inzaghi');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (5, 5, 'Christian Vieri', 'Кристиан Вьери', 'https://en.wikipedia.org/wiki/Christian_Vieri');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (6, 6, 'Gennaro Gattuso', 'Дженнаро Гаттузо', 'https://en.wikipedia.org/wiki/Gennaro_Gattuso');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (7, 7, 'Daniele De Rossi', 'Даниэле Де Росси', 'https://en.wikipedia.org/wiki/Daniele_De_Rossi');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (8, 8, 'Giorgio Chiellini', 'Джорджо Кьеллини', 'https://en.wikipedia.org/wiki/Giorgio_Chiellini');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (9, 9, 'Leonardo Bonucci', 'Леонардо Бонуччи', 'https://en.wikipedia.org/wiki/Leonardo_Bonucci');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (10, 10, 'Lorenzo Insigne', 'Лоренцо Инсинье', 'https://en.wikipedia.org/wiki/Lorenzo_Insigne');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (11, 11, 'Ciro Immobile', 'Чиро Иммобиле', 'https://en.wikipedia.org/wiki/Ciro_Immobile');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (12, 12, 'Paulo Dybala', 'Пауло Дибала', 'https://en.wikipedia.org/wiki/Paulo_Dybala');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (13, 13, 'Gonzalo Higuaín', 'Гонсало Игуаин', 'https://en.wikipedia.org/wiki/Gonzalo_Higuaín');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (14, 14, 'Javier Zanetti', 'Хавьер Дзанетти', 'https://en.wikipedia.org/wiki/Javier_Zanetti');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (15, 15, 'Edinson Cavani', 'Эдинсон Кавани', 'https://en.wikipedia.org/wiki/Edinson_Cavani');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (16, 16, 'Marek Hamšík', 'Марек Гамшик', 'https://en.wikipedia.org/wiki/Marek_Hamšík');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (17, 17, 'Clarence Seedorf', 'Кларенс Зеедорф', 'https://en.wikipedia.org/wiki/Clarence_Seedorf');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (18, 18, 'Pavel Nedvěd', 'Павел Недвед', 'https://en.wikipedia.org/wiki/Pavel_Nedvěd');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (19, 19, 'Gabriel Batistuta', 'Габриэль Батистута', 'https://en.wikipedia.org/wiki/Gabriel_Batistuta');
INSERT INTO Pack3 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (20, 20, 'Franco Baresi', 'Франко Барези', 'https://en.wikipedia.org/wiki/Franco_Baresi');

DROP TABLE IF EXISTS Pack4;
CREATE TABLE Pack4 (
    p_id INTEGER PRIMARY KEY,
    p_number_in_quiz INTEGER NOT NULL,
    p_name_en TEXT NOT NULL,
    p_name_ru TEXT NOT NULL,
    p_is_guessed INTEGER NOT NULL DEFAULT 0,
    p_current_game_state TEXT DEFAULT '',
    p_wiki TEXT
);
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (1, 1, 'Thomas Müller', 'Томас Мюллер', 'https://en.wikipedia.org/wiki/Thomas_Müller');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (2, 2, 'Manuel Neuer', 'Мануэль Нойер', 'https://en.wikipedia.org/wiki/Manuel_Neuer');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (3, 3, 'Philipp Lahm', 'Филипп Лам', 'https://en.wikipedia.org/wiki/Philipp_Lahm');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (4, 4, 'Jérôme Boateng', 'Жером Боатенг', 'https://en.wikipedia.org/wiki/Jérôme_Boateng');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (5, 5, 'Miroslav Klose', 'Мирослав Клозе', 'https://en.wikipedia.org/wiki/Miroslav_Klose');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (6, 6, 'Michael Ballack', 'Михаэль Баллак', 'https://en.wikipedia.org/wiki/Michael_Ballack');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (7, 7, 'Kai Havertz', 'Кай Хаверц', 'https://en.wikipedia.org/wiki/Kai_Havertz');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (8, 8, 'Marco Reus', 'Марко Ройс', 'https://en.wikipedia.org/wiki/Marco_Reus');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (9, 9, 'Mats Hummels', 'Матс Хуммельс', 'https://en.wikipedia.org/wiki/Mats_Hummels');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (10, 10, 'Niklas Süle', 'Никлас Зюле', 'https://en.wikipedia.org/wiki/Niklas_Süle');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (11, 11, 'Joshua Kimmich', 'Йозуа Киммих', 'https://en.wikipedia.org/wiki/Joshua_Kimmich');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (12, 12, 'Leroy Sané', 'Лерой Сане', 'https://en.wikipedia.org/wiki/Leroy_Sané');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (13, 13, 'Arjen Robben', 'Арьен Роббен', 'https://en.wikipedia.org/wiki/Arjen_Robben');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (14, 14, 'Franck Ribéry', 'Франк Рибери', 'https://en.wikipedia.org/wiki/Franck_Ribéry');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (15, 15, 'Jürgen Klinsmann', 'Юрген Клинсман', 'https://en.wikipedia.org/wiki/Jürgen_Klinsmann');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (16, 16, 'Lothar Matthäus', 'Лотар Маттеус', 'https://en.wikipedia.org/wiki/Lothar_Matthäus');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (17, 17, 'Uwe Seeler', 'Уве Зеелер', 'https://en.wikipedia.org/wiki/Uwe_Seeler');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (18, 18, 'Serge Gnabry', 'Серж Гнабри', 'https://en.wikipedia.org/wiki/Serge_Gnabry');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (19, 19, 'Mesut Özil', 'Месут Озил', 'https://en.wikipedia.org/wiki/Mesut_Özil');
INSERT INTO Pack4 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (20, 20, 'Leon Goretzka', 'Леон Горецка', 'https://en.wikipedia.org/wiki/Leon_Goretzka');

DROP TABLE IF EXISTS Pack5;
CREATE TABLE Pack5 (
    p_id INTEGER PRIMARY KEY,
    p_number_in_quiz INTEGER NOT NULL,
    p_name_en TEXT NOT NULL,
    p_name_ru TEXT NOT NULL,
    p_is_guessed INTEGER NOT NULL DEFAULT 0,
    p_current_game_state TEXT DEFAULT '',
    p_wiki TEXT
);
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (1, 1, 'Peter Schmeichel', 'Петер Шмейхель', 'https://en.wikipedia.org/wiki/Peter_Schmeichel');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (2, 2, 'Thibaut Courtois', 'Тибо Куртуа', 'https://en.wikipedia.org/wiki/Thibaut_Courtois');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (3, 3, 'Alisson Becker', 'Алисон Бекер', 'https://en.wikipedia.org/wiki/Alisson_Becker');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (4, 4, 'Edwin van der Sar', 'Эдвин ван дер Сар', 'https://en.wikipedia.org/wiki/Edwin_van_der_Sar');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (5, 5, 'Petr Čech', 'Петр Чех', 'https://en.wikipedia.org/wiki/Petr_Čech');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (6, 6, 'Gordon Banks', 'Гордон Бэнкс', 'https://en.wikipedia.org/wiki/Gordon_Banks');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (7, 7, 'Dino Zoff', 'Дино Дзофф', 'https://en.wikipedia.org/wiki/Dino_Zoff');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (8, 8, 'David de Gea', 'Давид де Хеа', 'https://en.wikipedia.org/wiki/David_de_Gea');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (9, 9, 'Hugo Lloris', 'Уго Льорис', 'https://en.wikipedia.org/wiki/Hugo_Lloris');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (10, 10, 'Keylor Navas', 'Кейлор Навас', 'https://en.wikipedia.org/wiki/Keylor_Navas');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (11, 11, 'Igor Akinfeev', 'Игорь Акинфеев', 'https://en.wikipedia.org/wiki/Igor_Akinfeev');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (12, 12, 'Rinat Dasaev', 'Ринат Дасаев', 'https://en.wikipedia.org/wiki/Rinat_Dasaev');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (13, 13, 'Jan Oblak', 'Ян Облак', 'https://en.wikipedia.org/wiki/Jan_Oblak');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (14, 14, 'Fabien Barthez', 'Фабьен Бартез', 'https://en.wikipedia.org/wiki/Fabien_Barthez');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (15, 15, 'Oliver Kahn', 'Оливер Кан', 'https://en.wikipedia.org/wiki/Oliver_Kahn');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (16, 16, 'Sepp Maier', 'Зепп Майер', 'https://en.wikipedia.org/wiki/Sepp_Maier');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (17, 17, 'Walter Zenga', 'Вальтер Дзенга', 'https://en.wikipedia.org/wiki/Walter_Zenga');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (18, 18, 'Mike Maignan', 'Майк Меньян', 'https://en.wikipedia.org/wiki/Mike_Maignan');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (19, 19, 'José Luis Chilavert', 'Хосе Луис Чилаверт', 'https://en.wikipedia.org/wiki/José_Luis_Chilavert');
INSERT INTO Pack5 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (20, 20, 'René Higuita', 'Рене Игита', 'https://en.wikipedia.org/wiki/René_Higuita');

DROP TABLE IF EXISTS Pack6;
CREATE TABLE Pack6 (
    p_id INTEGER PRIMARY KEY,
    p_number_in_quiz INTEGER NOT NULL,
    p_name_en TEXT NOT NULL,
    p_name_ru TEXT NOT NULL,
    p_is_guessed INTEGER NOT NULL DEFAULT 0,
    p_current_game_state TEXT DEFAULT '',
    p_wiki TEXT
);
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (1, 1, 'Jude Bellingham', 'Джуд Беллингем', 'https://en.wikipedia.org/wiki/Jude_Bellingham');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (2, 2, 'Lamine Yamal', 'Ламин Ямаль', 'https://en.wikipedia.org/wiki/Lamine_Yamal');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (3, 3, 'Eduardo Camavinga', 'Эдуардо Камавинга', 'https://en.wikipedia.org/wiki/Eduardo_Camavinga');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (4, 4, 'Pedri', 'Педри', 'https://en.wikipedia.org/wiki/Pedri');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (5, 5, 'Florian Wirtz', 'Флориан Вирц', 'https://en.wikipedia.org/wiki/Florian_Wirtz');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (6, 6, 'Jamal Musiala', 'Джамал Мусиала', 'https://en.wikipedia.org/wiki/Jamal_Musiala');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (7, 7, 'Xavi Simons', 'Хави Симонс', 'https://en.wikipedia.org/wiki/Xavi_Simons');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (8, 8, 'Alejandro Garnacho', 'Алехандро Гарначо', 'https://en.wikipedia.org/wiki/Alejandro_Garnacho');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (9, 9, 'Kobbie Mainoo', 'Кобби Мэйну', 'https://en.wikipedia.org/wiki/Kobbie_Mainoo');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (10, 10, 'Warren Zaïre-Emery', 'Уоррен Заир-Эмери', 'https://en.wikipedia.org/wiki/Warren_Zaïre-Emery');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (11, 11, 'Julián Álvarez', 'Хулиан Альварес', 'https://en.wikipedia.org/wiki/Julián_Álvarez');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (12, 12, 'Enzo Fernández', 'Энцо Фернандес', 'https://en.wikipedia.org/wiki/Enzo_Fernández');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (13, 13, 'Joško Gvardiol', 'Йошко Гвардиол', 'https://en.wikipedia.org/wiki/Joško_Gvardiol');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (14, 14, 'Benjamin Šeško', 'Беньямин Шешко', 'https://en.wikipedia.org/wiki/Benjamin_Šeško');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (15, 15, 'Cole Palmer', 'Коул Палмер', 'https://en.wikipedia.org/wiki/Cole_Palmer');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (16, 16, 'Nico Williams', 'Нико Уильямс', 'https://en.wikipedia.org/wiki/Nico_Williams');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (17, 17, 'Arda Güler', 'Арда Гюлер', 'https://en.wikipedia.org/wiki/Arda_Güler');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (18, 18, 'Alphonso Davies', 'Альфонсо Дейвис', 'https://en.wikipedia.org/wiki/Alphonso_Davies');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (19, 19, 'Moisés Caicedo', 'Мойсес Кайседо', 'https://en.wikipedia.org/wiki/Moisés_Caicedo');
INSERT INTO Pack6 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (20, 20, 'Evan Ferguson', 'Эван Фергюсон', 'https://en.wikipedia.org/wiki/Evan_Ferguson');

DROP TABLE IF EXISTS Pack7;
CREATE TABLE Pack7 (
    p_id INTEGER PRIMARY KEY,
    p_number_in_quiz INTEGER NOT NULL,
    p_name_en TEXT NOT NULL,
    p_name_ru TEXT NOT NULL,
    p_is_guessed INTEGER NOT NULL DEFAULT 0,
    p_current_game_state TEXT DEFAULT '',
    p_wiki TEXT
);
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (1, 1, 'Just Fontaine', 'Жюст Фонтен', 'https://en.wikipedia.org/wiki/Just_Fontaine');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (2, 2, 'Raymond Kopa', 'Раймон Копа', 'https://en.wikipedia.org/wiki/Raymond_Kopa');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (3, 3, 'Dimitri Payet', 'Димитри Пайет', 'https://en.wikipedia.org/wiki/Dimitri_Payet');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (4, 4, 'Didier Deschamps', 'Дидье Дешам', 'https://en.wikipedia.org/wiki/Didier_Deschamps');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (5, 5, 'Laurent Blanc', 'Лоран Блан', 'https://en.wikipedia.org/wiki/Laurent_Blanc');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (6, 6, 'Marcel Desailly', 'Марсель Десайи', 'https://en.wikipedia.org/wiki/Marcel_Desailly');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (7, 7, 'Lilian Thuram', 'Лилиан Тюрам', 'https://en.wikipedia.org/wiki/Lilian_Thuram');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (8, 8, 'Robert Pirès', 'Робер Пирес', 'https://en.wikipedia.org/wiki/Robert_Pirès');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (9, 9, 'David Trezeguet', 'Давид Трезеге', 'https://en.wikipedia.org/wiki/David_Trezeguet');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (10, 10, 'Youri Djorkaeff', 'Юрий Джоркаефф', 'https://en.wikipedia.org/wiki/Youri_Djorkaeff');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (11, 11, 'Juninho Pernambucano', 'Жуниньо Пернамбукано', 'https://en.wikipedia.org/wiki/Juninho_Pernambucano');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (12, 12, 'Sonny Anderson', 'Сонни Андерсон', 'https://en.wikipedia.org/wiki/Sonny_Anderson');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (13, 13, 'Pauleta', 'Паулета', 'https://en.wikipedia.org/wiki/Pauleta');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (14, 14, 'Hatem Ben Arfa', 'Хатем Бен Арфа', 'https://en.wikipedia.org/wiki/Hatem_Ben_Arfa');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (15, 15, 'Yoann Gourcuff', 'Йоанн Гуркюфф', 'https://en.wikipedia.org/wiki/Yoann_Gourcuff');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (16, 16, 'Olivier Giroud', 'Оливье Жиру', 'https://en.wikipedia.org/wiki/Olivier_Giroud');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (17, 17, 'Blaise Matuidi', 'Блез Матюиди', 'https://en.wikipedia.org/wiki/Blaise_Matuidi');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (18, 18, 'Marco Verratti', 'Марко Верратти', 'https://en.wikipedia.org/wiki/Marco_Verratti');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (19, 19, 'Thiago Silva', 'Тиагу Силва', 'https://en.wikipedia.org/wiki/Thiago_Silva');
INSERT INTO Pack7 (p_id, p_number_in_quiz, p_name_en, p_name_ru, p_wiki) VALUES (20, 20, 'Zlatan Ibrahimović', 'Златан Ибрагимович', 'https://en.wikipedia.org/wiki/Zlatan_Ibrahimović');

COMMIT;
