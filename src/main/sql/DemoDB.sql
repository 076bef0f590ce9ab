-- The bundled database DemoDB: the build turns this file into the asset DemoDB.sqlite with
-- sqlite3, and the app copies that asset in on its first start (DBHelper.onCreate is empty).
-- attempt and finished hold the text '0' or '1'. An MCQ topic is named after its notes topic
-- plus " mcq"; topic names are unique. Question ids of mcq and extra_study are distinct, and so
-- are note ids of notes and extra_study, as both kinds are bookmarked into one table.

CREATE TABLE subjects(subject_name TEXT);
CREATE TABLE chapters(_id INTEGER PRIMARY KEY, chapter TEXT, subject TEXT, attempt TEXT NOT NULL DEFAULT '0', image TEXT, finished TEXT NOT NULL DEFAULT '0');
CREATE TABLE topics(_id INTEGER PRIMARY KEY, topic TEXT UNIQUE, subject TEXT, chapter TEXT, attempt TEXT NOT NULL DEFAULT '0', finished TEXT NOT NULL DEFAULT '0');
CREATE TABLE notes(_id INTEGER PRIMARY KEY, note TEXT, image BLOB, subject TEXT, chapter TEXT, topic TEXT);
CREATE TABLE mcq(_id INTEGER PRIMARY KEY, question TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, answer TEXT, image BLOB, ans_image BLOB, explaination TEXT, subject TEXT, chapter TEXT, topic TEXT, selected_options TEXT, attempt TEXT, result TEXT);
CREATE TABLE extra_study(_id INTEGER PRIMARY KEY, subject TEXT, chapter TEXT, topic TEXT, notes TEXT, notes_img BLOB, question TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, answer TEXT, question_img BLOB, explaination TEXT, selected_options TEXT, attempt TEXT, result TEXT);
CREATE TABLE bookmarked_notes(_id INTEGER PRIMARY KEY, note TEXT, attempt TEXT, image BLOB, subject TEXT, chapter TEXT, topic TEXT);
CREATE TABLE bookmarked_mcqs(_id INTEGER PRIMARY KEY, question TEXT, option1 TEXT, option2 TEXT, option3 TEXT, option4 TEXT, answer TEXT, image BLOB, explanation TEXT, ans_image BLOB, subject TEXT, chapter TEXT, topic TEXT);
CREATE TABLE bookmarked_notes_headings(heading TEXT, note_id TEXT, type TEXT);
CREATE TABLE bookmarked_mcq_headings(heading TEXT, mcq_id TEXT, type TEXT);
CREATE TABLE extra_study_result(topic TEXT, correct_answer INTEGER, incorrect_answer INTEGER, total_marks INTEGER);

INSERT INTO subjects VALUES ('History'), ('Science');

INSERT INTO chapters(_id, chapter, subject, image) VALUES
 (1, 'Ancient India', 'History', ''),
 (2, 'Medieval India', 'History', ''),
 (3, 'Cells', 'Science', '');

INSERT INTO topics(_id, topic, subject, chapter) VALUES
 (1, 'Indus Valley', 'History', 'Ancient India'),
 (2, 'Indus Valley mcq', 'History', 'Ancient India'),
 (3, 'Vedic Age', 'History', 'Ancient India'),
 (4, 'Vedic Age mcq', 'History', 'Ancient India'),
 (5, 'Delhi Sultanate', 'History', 'Medieval India'),
 (6, 'Delhi Sultanate mcq', 'History', 'Medieval India'),
 (7, 'Cell Structure', 'Science', 'Cells'),
 (8, 'Cell Structure mcq', 'Science', 'Cells'),
 (9, 'Cell Division', 'Science', 'Cells'),
 (10, 'Cell Division mcq', 'Science', 'Cells');

INSERT INTO notes(_id, note, image, subject, chapter, topic) VALUES
 (1, '<b>Harappa and Mohenjo-daro</b><br>The Indus Valley Civilisation flourished from about 2600 to 1900 BCE. Its best known cities are Harappa and Mohenjo-daro.', X'89504e470d0a1a0a0000000d49484452000000100000001008060000001ff3ff61000000194944415478da6390eb78fa9f12cc306ac0a801a3060c17030021598a1f43e2367c0000000049454e44ae426082', 'History', 'Ancient India', 'Indus Valley'),
 (2, '<b>Town planning</b><br>Indus cities were laid out on a grid, with covered drains and houses of baked brick.', NULL, 'History', 'Ancient India', 'Indus Valley'),
 (3, '<b>The Vedas</b><br>The Rigveda is the oldest of the four Vedas, composed in early Sanskrit.', NULL, 'History', 'Ancient India', 'Vedic Age'),
 (4, '<b>Vedic society</b><br>The early Vedic people reared cattle; the family and the clan were the basic units of society.', NULL, 'History', 'Ancient India', 'Vedic Age'),
 (5, '<b>Founding</b><br>The Delhi Sultanate was founded in 1206 by Qutb ud-Din Aibak.', NULL, 'History', 'Medieval India', 'Delhi Sultanate'),
 (6, '<b>Dynasties</b><br>Five dynasties ruled the Sultanate: the Mamluk, Khalji, Tughlaq, Sayyid and Lodi.', NULL, 'History', 'Medieval India', 'Delhi Sultanate'),
 (7, '<b>The cell</b><br>The cell is the basic unit of life. Every living thing is made of one or more cells.', NULL, 'Science', 'Cells', 'Cell Structure'),
 (8, '<b>Organelles</b><br>The nucleus holds the cell''s DNA; mitochondria release energy from food.', NULL, 'Science', 'Cells', 'Cell Structure'),
 (9, '<b>Mitosis</b><br>Mitosis gives two daughter cells with as many chromosomes as the parent cell.', NULL, 'Science', 'Cells', 'Cell Division'),
 (10, '<b>Meiosis</b><br>Meiosis gives four cells with half the chromosomes; it makes the gametes.', NULL, 'Science', 'Cells', 'Cell Division');

INSERT INTO mcq(_id, question, option1, option2, option3, option4, answer, image, ans_image, explaination, subject, chapter, topic) VALUES
 (1, 'Which of these was a city of the Indus Valley Civilisation?', 'Harappa', 'Pataliputra', 'Delhi', 'Ujjain', 'Harappa', X'89504e470d0a1a0a0000000d49484452000000100000001008060000001ff3ff61000000374944415478da6360a005f8dfcff01f1ba64833518610d28cd710623563358454cd18868c1a400503288e46aa2424aa2465aa6426520100a65a8dfc9c27adc60000000049454e44ae426082', X'89504e470d0a1a0a0000000d49484452000000100000001008060000001ff3ff61000000194944415478da6390eb78fa9f12cc306ac0a801a3060c17030021598a1f43e2367c0000000049454e44ae426082', 'Harappa, on the Ravi, was one of the largest Indus cities.', 'History', 'Ancient India', 'Indus Valley'),
 (2, 'When did the mature Indus Valley Civilisation flourish?', '1000-500 BCE', '2600-1900 BCE', '300-100 BCE', '100-300 CE', '2600-1900 BCE', NULL, NULL, 'Its mature phase lasted from about 2600 to 1900 BCE.', 'History', 'Ancient India', 'Indus Valley'),
 (3, 'What were most Indus houses built of?', 'Stone', 'Wood', 'Baked brick', 'Bamboo', 'Baked brick', NULL, NULL, 'Baked bricks of standard sizes were used across the cities.', 'History', 'Ancient India', 'Indus Valley'),
 (4, 'Which is the oldest of the Vedas?', 'Samaveda', 'Yajurveda', 'Atharvaveda', 'Rigveda', 'Rigveda', NULL, NULL, 'The Rigveda is the oldest of the four.', 'History', 'Ancient India', 'Vedic Age'),
 (5, 'In which language were the Vedas composed?', 'Pali', 'Sanskrit', 'Prakrit', 'Tamil', 'Sanskrit', NULL, NULL, 'They were composed in early (Vedic) Sanskrit.', 'History', 'Ancient India', 'Vedic Age'),
 (6, 'What did the early Vedic people mainly live by?', 'Cattle rearing', 'Trade', 'Fishing', 'Mining', 'Cattle rearing', NULL, NULL, 'Cattle were their main wealth.', 'History', 'Ancient India', 'Vedic Age'),
 (7, 'Who founded the Delhi Sultanate?', 'Alauddin Khalji', 'Qutb ud-Din Aibak', 'Babur', 'Akbar', 'Qutb ud-Din Aibak', NULL, NULL, 'Qutb ud-Din Aibak founded it in 1206.', 'History', 'Medieval India', 'Delhi Sultanate'),
 (8, 'In which year was the Delhi Sultanate founded?', '1192', '1526', '1206', '1857', '1206', NULL, NULL, 'It was founded in 1206.', 'History', 'Medieval India', 'Delhi Sultanate'),
 (9, 'Which was the last dynasty of the Delhi Sultanate?', 'Tughlaq', 'Sayyid', 'Khalji', 'Lodi', 'Lodi', NULL, NULL, 'The Lodi dynasty ruled until 1526.', 'History', 'Medieval India', 'Delhi Sultanate'),
 (10, 'What is the basic unit of life?', 'Atom', 'Cell', 'Tissue', 'Organ', 'Cell', NULL, NULL, 'Every living thing is made of cells.', 'Science', 'Cells', 'Cell Structure'),
 (11, 'Which organelle holds the cell''s DNA?', 'Nucleus', 'Ribosome', 'Vacuole', 'Cell wall', 'Nucleus', NULL, NULL, 'The nucleus holds the DNA.', 'Science', 'Cells', 'Cell Structure'),
 (12, 'Which organelle releases energy from food?', 'Golgi body', 'Lysosome', 'Mitochondrion', 'Vacuole', 'Mitochondrion', NULL, NULL, 'Mitochondria carry out respiration.', 'Science', 'Cells', 'Cell Structure'),
 (13, 'How many daughter cells does mitosis give?', 'One', 'Two', 'Three', 'Four', 'Two', NULL, NULL, 'Mitosis gives two identical cells.', 'Science', 'Cells', 'Cell Division'),
 (14, 'How many cells does meiosis give?', 'One', 'Two', 'Three', 'Four', 'Four', NULL, NULL, 'Meiosis gives four cells.', 'Science', 'Cells', 'Cell Division'),
 (15, 'Which division makes the gametes?', 'Mitosis', 'Meiosis', 'Budding', 'Fission', 'Meiosis', NULL, NULL, 'Gametes are made by meiosis.', 'Science', 'Cells', 'Cell Division');

INSERT INTO extra_study(_id, subject, chapter, topic, notes, notes_img, question, option1, option2, option3, option4, answer, question_img, explaination) VALUES
 (101, 'Redeem Coins', 'Ancient India', 'Harappan Seals', '<b>Seals</b><br>Thousands of small square seals, carved with animals and signs, have been found at Indus sites.', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (102, 'Redeem Coins', 'Ancient India', 'Harappan Seals', '<b>The Indus script</b><br>The signs on the seals have not yet been deciphered.', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL),
 (103, 'Redeem Coins', 'Ancient India', 'Harappan Quiz', NULL, NULL, 'What writing is found on Harappan seals?', 'Brahmi', 'The Indus script', 'Kharosthi', 'Devanagari', 'The Indus script', NULL, 'The seals carry signs of the undeciphered Indus script.'),
 (104, 'Redeem Coins', 'Ancient India', 'Harappan Quiz', NULL, NULL, 'Which animal appears most often on Harappan seals?', 'Horse', 'Camel', 'Lion', 'Unicorn-like bull', 'Unicorn-like bull', NULL, 'A one-horned bull is the commonest figure.'),
 (105, 'Redeem Coins', 'Ancient India', 'Harappan Quiz', NULL, NULL, 'What were most Harappan seals made of?', 'Steatite', 'Gold', 'Iron', 'Glass', 'Steatite', NULL, 'Most seals were cut from steatite (soapstone).');
