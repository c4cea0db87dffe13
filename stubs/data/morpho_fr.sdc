# Stands in for the native morphology base: French verb forms (and a verb that is also a noun) in the stub morphology engine's text format (ShadowMorphologyNative)
M	parler	verbe
F	Présent	je	parle	tu	parles	il/elle	parle	nous	parlons	vous	parlez	ils/elles	parlent
F	Passé composé	j'	ai parlé	tu	as parlé	il/elle	a parlé	nous	avons parlé	vous	avez parlé	ils/elles	ont parlé
F	Participe	présent	parlant	passé	parlé
M	être	verbe
F	Présent	je	suis	tu	es	il/elle	est	nous	sommes	vous	êtes	ils/elles	sont
F	Participe	présent	étant	passé	été
M	être	nom
F	Nom	sg.	être	pl.	êtres
M	suivre	verbe
F	Présent	je	suis	tu	suis	il/elle	suit	nous	suivons	vous	suivez	ils/elles	suivent
M	avoir	verbe
F	Présent	j'	ai	tu	as	il/elle	a	nous	avons	vous	avez	ils/elles	ont
F	Participe	présent	ayant	passé	eu
M	aller	verbe
F	Présent	je	vais	tu	vas	il/elle	va	nous	allons	vous	allez	ils/elles	vont
F	Passé composé	je	suis allé	tu	es allé	il/elle	est allé(e)	nous	sommes allés	vous	êtes allés	ils/elles	sont allé(e)s
F	Participe	présent	allant	passé	allé
M	faire	verbe
F	Présent	je	fais	tu	fais	il/elle	fait	nous	faisons	vous	faites	ils/elles	font
F	Participe	présent	faisant	passé	fait
M	manger	verbe
F	Présent	je	mange	tu	manges	il/elle	mange	nous	mangeons	vous	mangez	ils/elles	mangent
F	Participe	présent	mangeant	passé	mangé
